/*
 * Base block entity that adds side-tagged log lines and translated text lookup through the logger
 * interface.
 */
package hu.tornetia.nvlforcefields.components.base_classes;

import hu.tornetia.nvlforcefields.components.interfaces.NVLInterfaceLogger;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class NVLBlockEntity extends BlockEntity implements NVLInterfaceLogger {
    public NVLBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    protected void logSided(String msg) {
        // X means no level is attached yet; otherwise C for the client copy and S for the server,
        // e.g. message "ready" on the server logs "S:ready".
        String s = "X";
        if (level != null) s = level.isClientSide ? "C" : "S";
        logLine(s + ":" + msg);
    }

    protected Component getLT(String key) {
        return NVLInterfaceLogger.getLTT("be", key);
    }

}
