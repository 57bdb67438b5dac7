/*
 * Slot on a class_1263 whose method_7682 returns a flag that is set at construction and can be
 * changed afterwards through setEnabled, without building a new slot.
 */
package hu.tornetia.nvlforcefields.fabric.components.gui;

import hu.tornetia.nvlforcefields.fabric.components.interfaces.NVL_Interface_Logger;

import net.minecraft.class_1263;
import net.minecraft.class_1735;

public class NVL_GUI_Slot_Item_Handler
        extends class_1735
        implements NVL_Interface_Logger {
    /**
     * Read only by method_7682.
     */
    private boolean active;
    public NVL_GUI_Slot_Item_Handler(class_1263 inventory,
                                   int index,
                                   int xPosition,
                                   int yPosition,
                                   boolean isActive) {
        super(inventory, index, xPosition, yPosition);
        this.active = isActive;
    }

    @Override
    public boolean method_7682() {
        return this.active;
    }
    public void setEnabled(boolean newActive){
        this.active = newActive;
    }
}
