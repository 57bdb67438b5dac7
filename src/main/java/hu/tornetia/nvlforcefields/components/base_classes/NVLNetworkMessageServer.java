/*
 * Mirror of the client message: it reports itself handled only when processed on the server, and
 * leaves building it from a position and command or from a buffer to the base class.
 */
package hu.tornetia.nvlforcefields.components.base_classes;

import hu.tornetia.nvlforcefields.components.abstract_classes.NVLNetworkMessageBaseAbstract;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class NVLNetworkMessageServer extends NVLNetworkMessageBaseAbstract {
    public NVLNetworkMessageServer(BlockPos pos, String command) {
        super(pos, command);
    }

    public NVLNetworkMessageServer(FriendlyByteBuf buf) {
        super(buf);
    }

    @Override
    protected void handleServer(final CustomPayloadEvent.Context context) {
        context.setPacketHandled(true);
    }

    @Override
    protected void handleClient(final CustomPayloadEvent.Context context) {
        // Marked unhandled on the client, the opposite of handleServer.
        context.setPacketHandled(false);
    }
}
