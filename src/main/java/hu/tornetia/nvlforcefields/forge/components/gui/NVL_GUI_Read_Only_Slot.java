/*
 * Slot over an item handler whose m_5857_ check returns false for any stack. Its m_6659_ result
 * still comes from the inherited active flag, which setEnabled can switch.
 */
package hu.tornetia.nvlforcefields.forge.components.gui;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

import org.jetbrains.annotations.NotNull;

public class NVL_GUI_Read_Only_Slot extends NVL_GUI_Slot_Item_Handler {
    public NVL_GUI_Read_Only_Slot(IItemHandler itemHandler, int index, int xPosition, int yPosition, boolean isActive) {
        super(itemHandler, index, xPosition, yPosition, isActive);
    }

    /**
     * Refuses every stack offered for insertion.
     */
    @Override
    public boolean m_5857_(@NotNull ItemStack stack) {
        return false;
    }
}
