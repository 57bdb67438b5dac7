/*
 * Container menu for the secure controller. It binds 32 read-only slots from the entity's item
 * handler in two grids and turns any click on one of them into a colour change on the entity
 * instead of moving items. The second constructor finds the entity at a position read from the
 * extra buffer, which pairs with the position the block passes to NetworkHooks.openScreen.
 */
package hu.tornetia.nvlforcefields.forge.blocks.force_field_door.secure_controller;

import hu.tornetia.nvlforcefields.forge.components.gui.NVL_Container_Menu;
import hu.tornetia.nvlforcefields.forge.components.gui.NVL_GUI_Read_Only_Slot;
import hu.tornetia.nvlforcefields.forge.setup.registries.BlockMenu_Registry;
import hu.tornetia.nvlforcefields.forge.setup.registries.Block_Registry;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;

import org.jetbrains.annotations.NotNull;

public class FFSD_Controller_Menu extends NVL_Container_Menu {
	private static final int SHIFT_Y = 11;
	private static final int SHIFT_X = 11;
	public FFSD_Controller_Menu (int pContainerId, Inventory inv, BlockEntity entity) {
		super (BlockMenu_Registry.MENU_FFSD_CONTROLLER.get (), pContainerId, inv, entity);
	}
	public FFSD_Controller_Menu (int pContainerId, Inventory inv, FriendlyByteBuf extra) {
		this (pContainerId, inv, inv.f_35978_.m_9236_ ().m_7702_ (extra.m_130135_ ()));
	}

	@Override
	protected void addSlots () {
		be.getCapability (ForgeCapabilities.ITEM_HANDLER).ifPresent ((IItemHandler handler) -> {
			// 2 x 8 grid, slots 0-15
			for (int y = 0; y < 2; y++) {
				for (int x = 0; x < 8; x++) {
					// The slot index is y*8+x. For example, y=1, x=3 is slot 11, placed at x
					// 11+54=65 and y 11+36+18=65.
					this.m_38897_ (new NVL_GUI_Read_Only_Slot (handler, y * 8 + x, SHIFT_X + x * 18, SHIFT_Y + 36 + y * 18, true));
				}
			}
			// 4 x 4 grid, slots 16-31, filled column by column
			for (int x = 0; x < 4; x++) {
				for (int y = 0; y < 4; y++) {
					// Index 16+x*4+y runs down each column. For example, x=1, y=2 gives slot 22 at
					// x 11+164+18=193 and y 11+36=47.
					this.m_38897_ (new NVL_GUI_Read_Only_Slot (handler, 16 + x * 4 + y, SHIFT_X + 164 + x * 18, SHIFT_Y + y * 18, true));
				}
			}
		});
	}
	@Override
	public void m_150399_ (int slot, int button, @NotNull ClickType clickType, @NotNull Player player) {
		// Clicks never reach the default handling. Ids 0-31 go to changeColor, and anything else,
		// including negative ids, does nothing.
		if (slot >= 0 && slot < 32) {
			((FFSD_Controller_BlockEntity)be).changeColor (slot);
		}
	}

	@Override
	public boolean m_6875_ (@NotNull Player pPlayer) {
		return m_38889_ (ContainerLevelAccess.m_39289_ (level, be.m_58899_ ()), pPlayer, Block_Registry.NVL_BLOCK_FFSD_CONTROLLER.block.get ());
	}
}
