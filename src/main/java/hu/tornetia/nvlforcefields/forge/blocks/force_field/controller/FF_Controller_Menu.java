/*
 * The controller's menu: 32 read-only colour slots in a 4x8 grid, plus the redstone-mode slot. The
 * click override moves no items. A click on slot 32 cycles the redstone mode, and a click on 0..31
 * makes that number the field colour on the block entity.
 */
package hu.tornetia.nvlforcefields.forge.blocks.force_field.controller;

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

public class FF_Controller_Menu extends NVL_Container_Menu {
    private static final int SHIFT_Y = 48;
    private static final int SHIFT_X = 11;

    public FF_Controller_Menu(int pContainerId, Inventory inv, BlockEntity entity) {
        super(BlockMenu_Registry.MENU_FF_CONTROLLER.get(), pContainerId, inv, entity);
    }

    /**
     * Buffer constructor: reads the BlockPos written when the screen was opened and resolves the
     * entity at that position.
     */
    public FF_Controller_Menu(int pContainerId, Inventory inv, FriendlyByteBuf extra) {
        this(pContainerId, inv, inv.f_35978_.m_9236_().m_7702_(extra.m_130135_()));
    }

    /**
     * The slot index is x * 8 + y, where x is the row and y is the column. Slot 19 gives x = 2, y
     * = 3 and sits at (11 + 54, 48 + 36) = (65, 84). Rows 0 and 1 hold the panes, rows 2 and 3 the
     * sheets.
     */
    @Override
    protected void addSlots() {
        be.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
            for (int x = 0; x < 4; x++)
                for (int y = 0; y < 8; y++)
                    this.m_38897_(new NVL_GUI_Read_Only_Slot(handler, x * 8 + y, SHIFT_X + y * 18, SHIFT_Y + x * 18, true));
            this.m_38897_(new NVL_GUI_Read_Only_Slot(handler, FF_Controller_Block_Entity.RED_CHECK, 159, SHIFT_Y, true));
        });
        ((FF_Controller_Block_Entity) be).setRedControlName();
    }


    /**
     * Treats the clicked id as a handler index, which matches because addSlots adds the slots in
     * order 0..32. Ids outside 0..32, such as negative ones, are ignored.
     */
    @Override
    public void m_150399_(int slot, int button, @NotNull ClickType clickType, @NotNull Player player) {
        if (slot == FF_Controller_Block_Entity.RED_CHECK)
            ((FF_Controller_Block_Entity) be).toggleRedControl();
        else if (slot >= 0 && slot < FF_Controller_Block_Entity.RED_CHECK)
            ((FF_Controller_Block_Entity) be).changeColor(slot);
    }

    @Override
    public boolean m_6875_(@NotNull Player player) {
        return m_38889_(
                ContainerLevelAccess.m_39289_(this.level, be.m_58899_()),
                player, Block_Registry.NVL_BLOCK_FF_CONTROLLER.block.get()
        );
    }
}
