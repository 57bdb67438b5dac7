/*
 * Backs the force-field door's GUI, where clicks act on the field controller instead of moving
 * items. Slot 32 toggles redstone control, and a slot index inside the pane registry list hands
 * that pane block's default state to setField with -1 as its second argument. Any other index does
 * nothing, and every click returns null.
 */
package hu.tornetia.nvlforcefields.containers;

import hu.tornetia.nvlforcefields.common.NVLCommonFunctions;
import hu.tornetia.nvlforcefields.entities.NVLEntityFieldController;
import hu.tornetia.nvlforcefields.entities.NVLEntityFieldControllerSecure;
import hu.tornetia.nvlforcefields.registries.NVLBlockRegistry;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.ItemStack;

public class NVLContainerFFDoor extends NVLContainerFieldControllerSecure {
    public NVLContainerFFDoor(InventoryPlayer player, NVLEntityFieldControllerSecure te, NVLCommonFunctions common) {
        super(player,te,common);
    }
    @Override
    public ItemStack func_184996_a(int slot, int button, ClickType ctype, EntityPlayer player) {

        if (slot==32) {
            ((NVLEntityFieldController)entity).toggleRedcontrol();
        } else if (slot >= 0 && slot < NVLBlockRegistry.NVLBlockPaneList.size()) {
            ((NVLEntityFieldController)entity).setField(NVLBlockRegistry.NVLBlockPaneList.get(slot).func_176223_P(),-1);
        }
        return null;
    }
}
