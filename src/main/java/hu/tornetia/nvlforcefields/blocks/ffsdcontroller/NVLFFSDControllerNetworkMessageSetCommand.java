/*
 * Client-to-server packet carrying a command code in the base class field plus one data string,
 * such as a name for list edits. The server finds the target through the sender's open container
 * menu rather than the carried position. It then passes the command and data to
 * requestedFromClient on that menu's block entity.
 */
package hu.tornetia.nvlforcefields.blocks.ffsdcontroller;

import hu.tornetia.nvlforcefields.components.base_classes.NVLNetworkMessageServer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class NVLFFSDControllerNetworkMessageSetCommand extends NVLNetworkMessageServer {
    protected final String fData;

    public NVLFFSDControllerNetworkMessageSetCommand(BlockPos pos, String command, String data) {
        super(pos, command);
        fData = data;
    }

    public NVLFFSDControllerNetworkMessageSetCommand(FriendlyByteBuf buf) {
        super(buf);

        // Reads after the base fields, matching encode's write order.
        fData = buf.readUtf();
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        super.encode(buf);
        buf.writeUtf(fData);
    }

    @Override
    protected void handleServer(CustomPayloadEvent.Context context) {
        // With no sending player there is nobody to check rights for, so the packet is logged and
        // dropped.
        if (context.getSender() != null) {
            AbstractContainerMenu menu = context.getSender().containerMenu;
            // Commands only take effect while the sender has a controller menu open; anything else
            // is logged and ignored. The cast expects the menu's be to be a controller entity.
            if (menu instanceof NVLFFSDControllerMenu) {
                ((NVLFFSDControllerBlockEntity) ((NVLFFSDControllerMenu) menu).be).requestedFromClient(context.getSender(), this.fCommand, fData);
            } else {
                logLine("Menu is not the correct instance type:" + menu);
            }
        } else {
            logLine("Sender is NULL");
        }

        // Marked handled on every path so the packet is consumed even when ignored.
        context.setPacketHandled(true);
    }
}
