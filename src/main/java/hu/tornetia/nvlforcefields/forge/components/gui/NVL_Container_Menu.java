package hu.tornetia.nvlforcefields.forge.components.gui;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.jetbrains.annotations.NotNull;

/**
 * Base of the controller menus: the block entity the menu shows and its level. Subclasses add
 * their slots in addSlots, which the constructor calls once be is set.
 */
public abstract class NVL_Container_Menu extends AbstractContainerMenu {
    public final BlockEntity be;
    public final Level level;

    protected NVL_Container_Menu(MenuType<?> type, int containerId, Inventory inv, BlockEntity entity) {
        super(type, containerId);
        this.be = entity;
        this.level = inv.f_35978_.m_9236_();
        addSlots();
    }

    protected void addSlots() {
    }

    /**
     * The slots are read-only, so shift-clicking moves nothing.
     */
    @Override
    public @NotNull ItemStack m_7648_(@NotNull Player player, int index) {
        return ItemStack.f_41583_;
    }
}
