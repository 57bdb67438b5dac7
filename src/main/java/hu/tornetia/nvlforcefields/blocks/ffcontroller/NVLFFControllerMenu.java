/*
 * Builds the controller's menu as 32 read-only slots in a 4 by 8 grid over the block entity's item
 * handler, plus one more slot for the handler's REDCHECK index. Every click becomes a block entity
 * action: the last slot toggles red control and any grid slot passes its index to changeColor. The
 * client-side constructor reads a block position from the extra buffer and looks up the block
 * entity there in the player's own level. The menu stays valid while the controller block is still
 * at that position.
 */
package hu.tornetia.nvlforcefields.blocks.ffcontroller;

import hu.tornetia.nvlforcefields.Setup.NVLBlockMenuRegistry;
import hu.tornetia.nvlforcefields.Setup.NVLBlockRegistry;
import hu.tornetia.nvlforcefields.components.base_classes.NVLContainerMenu;
import hu.tornetia.nvlforcefields.components.gui.NVLReadOnlySlot;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

import org.jetbrains.annotations.NotNull;

public class NVLFFControllerMenu extends NVLContainerMenu {
    /**
     * Pixel offsets of the top-left grid slot inside the menu.
     */
    private final static int SHIFTY = 48;
    private final static int SHIFTX = 11;

    public NVLFFControllerMenu(int pContainerId, Inventory inv, BlockEntity entity) {
        super(NVLBlockMenuRegistry.Menu_FFController.get(), pContainerId, inv, entity);
    }

    public NVLFFControllerMenu(int pContainerId, Inventory inv, FriendlyByteBuf extra) {
        // The block position must be the first value in the extra data, because it is read before
        // anything else.
        this(pContainerId, inv, inv.player.level().getBlockEntity(extra.readBlockPos()));
    }

    @Override
    protected void addSlots() {
        be.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(iItemHandler -> {
            for (int row = 0; row < 4; row++) {
                for (int column = 0; column < 8; column++) {
                    // Handler index is row * 8 + column. For example, row 2, column 3 maps to
                    // index 19 and is drawn at x = 11 + 54 = 65, y = 48 + 36 = 84.
                    addSlot(new NVLReadOnlySlot(iItemHandler, row * 8 + column,
                            SHIFTX + column * 18, SHIFTY + row * 18, true));
                }
            }
            // Added after the 32 grid slots, so it becomes menu slot 32, which clicked() treats as
            // the red control toggle. It sits right of the grid at x = 11 + 144 + 4 = 159, level
            // with the first row.
            addSlot(new NVLReadOnlySlot(iItemHandler, NVLFFControllerBlockEntity.REDCHECK,
                    SHIFTX + 8 * 18 + 4, SHIFTY, true));
        });
        ((NVLFFControllerBlockEntity) be).setRedControlName();
    }

    @Override
    public void clicked(int slot, int button, @NotNull ClickType clickType, @NotNull Player player) {
        // Index 32 toggles red control and indices 0 to 31 go to changeColor. Any other index,
        // such as a click outside the grid, changes nothing. The default click handling is never
        // called.
        if (slot == 32) {
            ((NVLFFControllerBlockEntity) be).toggleRedControl();
        } else if (slot >= 0 && slot < 32) {
            ((NVLFFControllerBlockEntity) be).changeColor(slot);
        }
    }

    @Override
    public boolean stillValid(@NotNull Player player) {
        // Vanilla check that the block at the stored position is still the controller block and
        // that the player is close enough to use it.
        return stillValid(
                ContainerLevelAccess.create(level, be.getBlockPos()),
                player,
                NVLBlockRegistry.NVL_Block_FFController.block.get()
        );
    }
}
