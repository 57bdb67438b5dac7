/*
 * Network message for the client side: it reports itself handled only when processed on the
 * client, and leaves building it from a position and command or from a buffer to the base class.
 */
package hu.tornetia.nvlforcefields.components.base_classes;

import hu.tornetia.nvlforcefields.components.abstract_classes.NVLNetworkMessageBaseAbstract;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class NVLNetworkMessageClient extends NVLNetworkMessageBaseAbstract {
    public NVLNetworkMessageClient(BlockPos pos, String command) {
        super(pos, command);
    }

    public NVLNetworkMessageClient(FriendlyByteBuf buf) {
        super(buf);
    }

    @Override
    protected void handleServer(final CustomPayloadEvent.Context context) {
        // Marked unhandled on the server, the opposite of handleClient.
        context.setPacketHandled(false);
    }

    @Override
    protected void handleClient(final CustomPayloadEvent.Context context) {
        context.setPacketHandled(true);
    }


}
