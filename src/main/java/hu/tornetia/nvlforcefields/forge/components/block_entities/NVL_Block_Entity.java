package hu.tornetia.nvlforcefields.forge.components.block_entities;

import hu.tornetia.nvlforcefields.forge.components.helpers.NVL_Helper_Text_Utils;
import hu.tornetia.nvlforcefields.forge.components.interfaces.NVL_Interface_Block_Entity_Event_Wrappers;
import hu.tornetia.nvlforcefields.forge.components.interfaces.NVL_Interface_Logger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Class is used to unify some needed functionality of block entities
 */
public class NVL_Block_Entity extends BlockEntity implements NVL_Interface_Logger, NVL_Interface_Block_Entity_Event_Wrappers {
    /**
     * Class instance constructor
     * 
     * @param type Type of block entity
     * @param pos  Position of block entity
     * @param state State of binded block
     */
    public NVL_Block_Entity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);

    }

    /**
     * Logging method that gives information on whether it was a call on the server
     * or client side.
     * 
     * @param msg The logged text
     */
    protected void logSided(String msg) {
        // The prefix is "X" while f_58857_ is null, so messages logged before f_58857_ is set
        // still go out, e.g. "X:msg". Otherwise f_46443_ picks "C:msg" or "S:msg".
        String txt = "X";
        if (f_58857_ != null) {
            txt = f_58857_.f_46443_ ? "C" : "S";
        }

        logLine(txt + ":" + msg);
    }

    /**
     * Getting localized text component for block entity related elements
     * 
     * @param key Localized key for the text
     * @return Returns text component
     */
    protected Component getLT(String key) {
        return NVL_Helper_Text_Utils.getLTT("blockEntity", key);
    }

    /**
     * Called when the block is broken; does nothing by default
     */
    public void OnBreakEvent() {
    };

    @Override
    protected void m_183515_(@NotNull CompoundTag pTag) {
        // The superclass writes first, then saveToNBT adds to the same tag. m_5995_ and m_142466_
        // repeat this super-then-own order, so saved and loaded fields stay symmetric.
        super.m_183515_(pTag);
        saveToNBT(pTag);
    }

    @Override
    public @NotNull CompoundTag m_5995_() {
        // This tag carries the same saveToNBT fields as m_183515_, so whatever loadFromNBT expects
        // is present here too.
        CompoundTag result = super.m_5995_();
        saveToNBT(result);
        return result;
    }

    @Override
    public void m_142466_(@NotNull CompoundTag pTag) {
        super.m_142466_(pTag);
        loadFromNBT(pTag);
    }

    /**
     * Calls for all client to update the tile entity, thas has been modified on server.
     */
    protected void UpdateAllClients() {
        // This does nothing while f_58857_ is null. The current state is passed as both old and
        // new state, with flag 3.
        if (f_58857_ != null) {
            m_6596_();
            BlockState state = f_58857_.m_8055_(f_58858_);
            f_58857_.m_7260_(f_58858_, state, state, 3);
        }
    }

    /**
     * Minecraft uses this method for sending data to clients
     */
    @Override
    public @Nullable Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
