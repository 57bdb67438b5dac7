package hu.tornetia.nvlforcefields.forge.components.block_entities;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Class is used to unify some needed functionality of block entities that have
 * inventories
 */
public class NVL_Block_Entity_With_Inventory extends NVL_Block_Entity implements MenuProvider, Container 
{
    /**
     * List of inventory slots that shall be dropped
     */
    protected ArrayList<Integer> dropList = new ArrayList<>();

    /**
     * Inventory handler for this block entity
     */
    protected ItemStackHandler inventory;

    /**
     * Creates inventory for this Block Entity
     * 
     * @param size Sets the size of the inventory
     */
    protected void createInventory(int size) {
        // inventory stays null until this runs. loadFromNBT, saveToNBT, the capability and every
        // Container method dereference it, so subclasses must call this before any of them are
        // used.
        inventory = new ItemStackHandler(size) {
            @Override
            protected void onContentsChanged(int slot) {
                super.onContentsChanged(slot);
                // Every slot change marks the entity changed. The extra m_5518_ call is made only
                // when f_46443_ is true.
                m_6596_();
                if (f_58857_ != null) {
                    if (f_58857_.f_46443_) {
                        f_58857_.m_5518_().m_7174_(f_58858_);
                    }
                }
            }
        };
    }
    
    /**
     * Lazily exposes the inventory as item handler capability
     */
    private final LazyOptional<ItemStackHandler> optional = LazyOptional.of(() -> inventory);

    /**
     * Class instance constructor
     * 
     * @param type Type of block entity
     * @param pos  Position of block entity
     * @param state State of binded block
     */
    public NVL_Block_Entity_With_Inventory(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /**
     * Drops the inventory when the block is broken
     */
    @Override
    public void OnBreakEvent() {
        dropItems();
    };

    /**
     * Drops items from inventory but only from slots defined in dropList
     */
    public void dropItems() {
        // The temporary container is filled from index 0 in dropList order. For example, dropList
        // [2, 5] puts slot 2 at index 0 and slot 5 at index 1. An empty dropList drops nothing.
        SimpleContainer inventory = new SimpleContainer(this.inventory.getSlots());
        for (int i = 0; i < dropList.size(); i++) {
            inventory.m_6836_(i, this.inventory.getStackInSlot(dropList.get(i)));
        }

        // Nothing is dropped while f_58857_ is null.
        if (this.f_58857_ != null) {
            Containers.m_19002_(f_58857_, f_58858_, inventory);
        }
    }

    @Override
    public void loadFromNBT(CompoundTag pTag) {
        super.loadFromNBT(pTag);
        // This reads the nested "nvlforcefields" / "Inventory" layout that saveToNBT writes.
        // Renaming either key makes existing saved data unreadable.
        CompoundTag data = pTag.m_128469_("nvlforcefields");
        inventory.deserializeNBT(data.m_128469_("Inventory"));
    }

    @Override
    public void saveToNBT(CompoundTag pTag) {
        super.saveToNBT(pTag);
        CompoundTag data = new CompoundTag();
        data.m_128365_("Inventory", inventory.serializeNBT());
        // A fresh tag is stored under "nvlforcefields", replacing any entry a superclass put under
        // that key.
        pTag.m_128365_("nvlforcefields", data);
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // The same optional is returned on every call, and invalidateCaps invalidates it.
            // Holders of the cast must not use it after that.
            return optional.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        optional.invalidate();
    }
    /**
     * Returns inventory for this block entity
     * 
     * @return Inventory of this block entity
     */
    public ItemStackHandler getInventory() {
        return inventory;
    }

    protected boolean noChange = true;
    /**
     * Minecraft uses this method for sending data to client
     */
    @Override
    public @Nullable Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
        
    }

    /**
     * Block entities that are containers do implement this interface, but this is
     * an empty implementation. Container blocks that need this functionality should
     * implement it on their own.
     */
    @Override
    public @NotNull Component m_5446_() {
        return Component.m_237113_("");
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int pContainerId, @NotNull Inventory pPlayerInventory,
            @NotNull Player pPlayer) {
        return null;
    }

    /**
     * Block entities that are containers do implement this interface. This is part
     * of the implementation.
     */
    @Override
    public int m_6643_() {
        return inventory.getSlots();
    }

    /**
     * Block entities that are containers do implement this interface. This is part
     * of the implementation.
     */
    @Override
    public boolean m_7983_() {
        boolean result = true;
        // The loop stops at the first non-empty slot. An inventory with zero slots counts as
        // empty.
        for (int i = 0; i < inventory.getSlots() && result; i++) {
            result = inventory.getStackInSlot(i).m_41619_();
        }
        return result;
    }

    /**
     * Block entities that are containers do implement this interface. This is part
     * of the implementation.
     */
    @Override
    public @NotNull ItemStack m_8020_(int slot) {
        // Indices at or past getSlots() return ItemStack.f_41583_ instead of reaching the handler.
        if (slot < inventory.getSlots()) {
            return inventory.getStackInSlot(slot);
        } else {
            return ItemStack.f_41583_;
        }
    }

    /**
     * Block entities that are containers do implement this interface. This is part
     * of the implementation.
     */
    @Override
    public @NotNull ItemStack m_7407_(int slot, int amount) {
        ItemStack result = ItemStack.f_41583_;
        if (slot < inventory.getSlots()) {
            // This works on a copy. If the count exceeds amount, the slot keeps count - amount and
            // the copy is cut to amount. For example, taking 3 from 10 leaves 7 and returns 3.
            // Otherwise the slot is cleared and the whole stack is returned.
            result = inventory.getStackInSlot(slot).m_41777_();
            if (!result.m_41619_()) {
                
                int count = result.m_41613_();
                if (count > amount) {
                    inventory.getStackInSlot(slot).m_41764_(count - amount);
                    result.m_41764_(amount);
                } else {
                    inventory.setStackInSlot(slot, ItemStack.f_41583_);                    
                }
                m_6596_();
            }            
        }
        return result;
    }

    /**
     * Block entities that are containers do implement this interface. This is part
     * of the implementation.
     */
    @Override
    public @NotNull ItemStack m_8016_(int slot) {
        ItemStack result = ItemStack.f_41583_;
        if (slot < inventory.getSlots()) {
            // The stored stack object itself is returned, not a copy, and the slot is then set to
            // ItemStack.f_41583_.
            result = inventory.getStackInSlot(slot);
            inventory.setStackInSlot(slot, ItemStack.f_41583_);
            m_6596_();
        }
        return result;
    }

    /**
     * Block entities that are containers do implement this interface. This is part
     * of the implementation.
     */
    @Override
    public void m_6836_(int slot, @NotNull ItemStack stack) {
        if (slot < inventory.getSlots()) {
            // A copy is stored, so later changes to the caller's stack do not reach the inventory.
            inventory.setStackInSlot(slot, stack.m_41777_());
            m_6596_();
        }
    }

    /**
     * Block entities that are containers do implement this interface. This is part
     * of the implementation.
     */
    @Override
    public int m_6893_() {
        return Container.super.m_6893_();
    }

    /**
     * Block entities that are containers do implement this interface. This is part
     * of the implementation.
     */
    @Override
    public boolean m_6542_(@NotNull Player pPlayer) {
        // Every player passes this check.
        return true;
    }

    /**
     * Block entities that are containers do implement this interface. This is part
     * of the implementation.
     */
    @Override
    public void m_6211_() {
        // noChange is true only while the slots are cleared. m_6596_ is then called once after the
        // loop rather than once per slot.
        noChange = true; 
        for (int i = 0; i < inventory.getSlots(); i++) {
            inventory.setStackInSlot(i, ItemStack.f_41583_);
        }
        noChange = false;
        m_6596_();
    }
}
