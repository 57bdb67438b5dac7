/*
 * Menu for the controller that shows the block entity's item handler as 32 read-only colour slots
 * in 4 rows of 8. A click on any of those slots changes colour through the block entity and does
 * not move items. The buffer constructor is the client path: it reads the block position sent when
 * the screen opened and looks up the block entity in the player's level.
 */
package hu.tornetia.nvlforcefields.forge.blocks.force_field_door.controller;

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

import org.jetbrains.annotations.NotNull;

public class FFD_Controller_Menu extends NVL_Container_Menu {
    /**
     * Pixel offsets of the top-left colour slot inside the GUI.
     */
    private static final int SHIFT_Y = 48;
    private static final int SHIFT_X = 11;

    public FFD_Controller_Menu(int containerId, Inventory inv, BlockEntity entity) {
        super(BlockMenu_Registry.MENU_FFD_CONTROLLER.get(), containerId, inv, entity);
    }

    public FFD_Controller_Menu(int containerId, Inventory inv, FriendlyByteBuf extra) {
        // The BlockPos read here is the one written by NetworkHooks.openScreen in
        // FFD_Controller_Block.
        this(containerId, inv, inv.f_35978_.m_9236_().m_7702_(extra.m_130135_()));
    }

    @Override
    protected void addSlots() {
        // If the block entity has no item handler, no slots are added, and clicks then never reach
        // changeColor.
        be.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
            for (int x = 0; x < 4; ++x) {
                for (int y = 0; y < 8; ++y) {
                    // x is the row and y the column, so the slot index is x * 8 + y. For example,
                    // x = 1, y = 2 gives index 10 at (11 + 36, 48 + 18) = (47, 66). Indices run 0
                    // to 31, matching the range checked in m_150399_.
                    this.m_38897_(new NVL_GUI_Read_Only_Slot(handler, x * 8 + y, SHIFT_X + y * 18, SHIFT_Y + x * 18, true));
                }
            }
        });
    }

    /**
     * Whatever the button or click type, this only passes a colour slot's index (0-31) to
     * changeColor. Nothing else is done with the click.
     */
    @Override
    public void m_150399_(int slot, int button, @NotNull ClickType clickType, @NotNull Player player) {
        if (slot >= 0 && slot < 32)
            ((FFD_Controller_Block_Entity) be).changeColor(slot);
    }

    @Override
    public boolean m_6875_(@NotNull Player player) {
        // Passes m_38889_ a level access built from this menu's level and the block entity's
        // position, together with the registered controller block.
        return m_38889_(ContainerLevelAccess.m_39289_(level, be.m_58899_()), player, Block_Registry.NVL_BLOCK_FFD_CONTROLLER.block.get());
    }
}
