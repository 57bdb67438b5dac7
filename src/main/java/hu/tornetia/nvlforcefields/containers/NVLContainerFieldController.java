/*
 * Backs the field controller's GUI as a grid of read-only slots over the controller entity, which
 * is asked to fill its slots before they are created. A click on one of the first 32 slots chooses
 * a field block and an index for setField. Slot 32 toggles redstone control. Shift-click transfers
 * in both directions are disabled.
 */
package hu.tornetia.nvlforcefields.containers;

import hu.tornetia.nvlforcefields.common.NVLCommonFunctions;
import hu.tornetia.nvlforcefields.common.NVLContainer;
import hu.tornetia.nvlforcefields.containers.slots.NVLReadOnlySlot;
import hu.tornetia.nvlforcefields.entities.NVLEntityFieldColumn;
import hu.tornetia.nvlforcefields.entities.NVLEntityFieldController;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.ItemStack;

public class NVLContainerFieldController extends NVLContainer {
    private static int SHIFTY=92;
    private static int SHIFTX=57;
    public NVLContainerFieldController(InventoryPlayer inventoryPlayer, NVLEntityFieldController te, NVLCommonFunctions common) {
        super(common,te);
        te.fillSlots();
        createSlots();
    }

    /**
     * Lays out two 2x8 grids of 18-pixel slots, indexes 0-15 and then 16-31 placed 36 pixels
     * lower, plus index 32 below both. For example, index 20 gives y=0, x=4, which places it at
     * (57+72, 92+36) = (129, 128).
     */
    protected void createSlots() {
        for (int y = 0; y<2; y++) {
            for (int x = 0; x<8; x++) {
                func_75146_a(new NVLReadOnlySlot(entity, y*8+x, SHIFTX+x*18, SHIFTY+y*18));
            }
        }
        for (int y = 0; y<2; y++) {
            for (int x = 0; x<8; x++) {
                func_75146_a(new NVLReadOnlySlot(entity, 16+y*8+x, SHIFTX+x*18, SHIFTY+36+y*18));
            }
        }
        func_75146_a(new NVLReadOnlySlot(entity, 32, SHIFTX, SHIFTY+72));

         //redstone control
    }

    /**
     * Returning null here and at transferToContainer means a shift-click never moves items either
     * way.
     */
    @Override
    protected ItemStack transferToPlayer(EntityPlayer entityPlayer, int slotnr) {
        return null;
    }

    @Override
    protected ItemStack transferToContainer(EntityPlayer entityPlayer, int slotnr) {
        return null;
    }

    @Override
    public ItemStack func_184996_a(int slot, int button, ClickType ctype, EntityPlayer player) {
        // Slots 0-15 pick FORCEFIELDBLOCK1 with the slot number itself, and slots 16-31 pick
        // FORCEFIELDBLOCK2 with the slot minus 16. For example, slot 21 gives FORCEFIELDBLOCK2
        // with 5. Indexes outside 0-32 are ignored.
        if (slot==32) {
            ((NVLEntityFieldController)entity).toggleRedcontrol();
        } else if (slot >= 0 && slot < 32) {
        if (slot<16) {
            ((NVLEntityFieldController)entity).setField(NVLEntityFieldColumn.FORCEFIELDBLOCK1.func_176223_P(),slot);
        } else {
            ((NVLEntityFieldController)entity).setField(NVLEntityFieldColumn.FORCEFIELDBLOCK2.func_176223_P(),slot-16);
        }
        }
        return null;
    }

}
