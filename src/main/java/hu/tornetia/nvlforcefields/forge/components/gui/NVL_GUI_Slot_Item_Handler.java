package hu.tornetia.nvlforcefields.forge.components.gui;

import hu.tornetia.nvlforcefields.forge.components.interfaces.NVL_Interface_Logger;

import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Slot whose m_6659_ result starts from the constructor's isActive and can be switched at runtime
 * with setEnabled.
 */
public class NVL_GUI_Slot_Item_Handler extends SlotItemHandler implements NVL_Interface_Logger {
    private boolean active;

    public NVL_GUI_Slot_Item_Handler(IItemHandler itemHandler, int index, int xPosition, int yPosition, boolean isActive) {
        super(itemHandler, index, xPosition, yPosition);
        this.active = isActive;
    }

    @Override
    public boolean m_6659_() {
        return this.active;
    }

    public void setEnabled(boolean newActive) {
        this.active = newActive;
    }
}
