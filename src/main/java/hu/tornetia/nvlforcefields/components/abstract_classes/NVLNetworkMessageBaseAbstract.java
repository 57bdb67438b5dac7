/*
 * Base for packets aimed at a block position and carrying a string command. The buffer constructor
 * reads the position and then the string, in the same order encode writes them, so subclasses must
 * keep both in step. handle sends each packet to handleServer or handleClient depending on the
 * receiving side.
 */
package hu.tornetia.nvlforcefields.components.abstract_classes;

import hu.tornetia.nvlforcefields.NVLForceFields;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;

public abstract class NVLNetworkMessageBaseAbstract {
    protected final BlockPos fPos;
    protected final String fCommand;

    public NVLNetworkMessageBaseAbstract(BlockPos pos, String command) {
        this.fPos = pos;
        this.fCommand = command;
    }

    public NVLNetworkMessageBaseAbstract(FriendlyByteBuf buf) {
        this.fPos = buf.readBlockPos();
        this.fCommand = buf.readUtf();
    }

    protected void logLine(String message){
        NVLForceFields.nvlLogger.logLine(this.getClass().getSimpleName(), message);
    }

    public void encode(FriendlyByteBuf buf){
        buf.writeBlockPos(this.fPos);
        buf.writeUtf(this.fCommand);
    }

    public void handle(CustomPayloadEvent.Context context){
        if (context.isServerSide())
            this.handleServer(context);
        else
            this.handleClient(context);
    }

    protected abstract void handleServer(CustomPayloadEvent.Context context);

    protected abstract void handleClient(CustomPayloadEvent.Context context);
}
