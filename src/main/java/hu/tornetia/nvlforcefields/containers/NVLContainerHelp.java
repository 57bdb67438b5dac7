/*
 * Shows the help entity's ten items in read-only slots, and the player may use the screen only
 * while the entity's own check allows it. Shift-click transfers are disabled.
 */
package hu.tornetia.nvlforcefields.containers;

import hu.tornetia.nvlforcefields.common.NVLCommonFunctions;
import hu.tornetia.nvlforcefields.containers.slots.NVLReadOnlySlot;
import hu.tornetia.nvlforcefields.entities.NVLEntityFFHelp;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;

public class NVLContainerHelp extends Container {
    protected NVLEntityFFHelp entity;
    private NVLCommonFunctions logger=null;
    private static int SHIFTY=131;

    /**
     * Depends on the logger set in the constructor, since the field starts as null.
     */
    private void logLine(String line) {
        logger.logLine(this.getClass().getSimpleName(),line);
    }


    @Override
    public boolean func_75145_c(EntityPlayer entityPlayer) {
        return entity.func_70300_a(entityPlayer);
    }

    public NVLContainerHelp(InventoryPlayer inventoryPlayer, NVLEntityFFHelp te, NVLCommonFunctions common) {

        logger=common;
        entity=te;
        // Indexes 0-8 form a 3x3 grid starting at x=127, and index 9 sits apart at x=220, level
        // with the middle row.
        for (int y = 0; y<3; y++) {
            for (int x = 0; x<3; x++) {
                func_75146_a(new NVLReadOnlySlot(entity, x+y*3, 127+x*18, SHIFTY+y*18));
            }
        }
        func_75146_a(new NVLReadOnlySlot(entity, 9, 220, SHIFTY+18));
    }

    /**
     * Returning null disables shift-click transfer for every slot.
     */
    @Override
    public ItemStack func_82846_b(EntityPlayer entityPlayer, int slotnr) {
        return null;
    }


}
