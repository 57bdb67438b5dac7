/*
 * Extends NVL_GUI_Slot_Item_Handler with a method_7680 that returns false for every stack, while
 * keeping the enable switch.
 */
package hu.tornetia.nvlforcefields.fabric.components.gui;

import net.minecraft.class_1263;
import net.minecraft.class_1799;

public class NVL_GUI_Read_Only_Slot
        extends NVL_GUI_Slot_Item_Handler {
    public NVL_GUI_Read_Only_Slot(class_1263 inv,int idx, int x, int y, boolean isActive) {
        super(inv, idx, x, y, isActive);
    }
    @Override
    public boolean method_7680(class_1799 stack) {
        return false;
    }

}
