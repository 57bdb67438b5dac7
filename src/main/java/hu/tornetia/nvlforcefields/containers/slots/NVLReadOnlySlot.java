/*
 * A slot that displays its inventory's stack but refuses to accept any item.
 */
package hu.tornetia.nvlforcefields.containers.slots;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class NVLReadOnlySlot extends Slot {
    public NVLReadOnlySlot(IInventory inventory, int index, int xPosition, int yPosition) {
        super(inventory, index, xPosition, yPosition);
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {     //no item may be placed into this slot
        return false;
    }
}
