/*
 * Holds ten display-only stacks that are filled only through setSlot. Its inventory overrides
 * report size 0, reject placement, return null on removal and ignore writes, so ordinary inventory
 * code cannot change the contents.
 */
package hu.tornetia.nvlforcefields.entities;

import hu.tornetia.nvlforcefields.common.NVLTileEntityInventory;

import net.minecraft.item.ItemStack;

public class NVLEntityFFHelp extends NVLTileEntityInventory {


    public NVLEntityFFHelp () {
        Inv = new ItemStack[10];
    }

    /**
     * The index must be 0-9, or the array access throws.
     */
    public void setSlot(int index, ItemStack stack) {
        Inv[index]=stack;
    }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        return false; //This prevents manual put into slots
    }

    @Override
    public int func_70302_i_() {
        return 0;
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        return null;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {

    }
}
