/*
 * A client-to-server message with a block position and a command string. On the server it forwards
 * the command to the controller block entity behind the sender's open menu.
 */
package hu.tornetia.nvlforcefields.blocks.ffdcontroller;

import hu.tornetia.nvlforcefields.components.base_classes.NVLNetworkMessageServer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class NVLFFDControllerNetworkMessageSetCommand extends NVLNetworkMessageServer {
    public NVLFFDControllerNetworkMessageSetCommand(BlockPos pos, String command) {
            super(pos, command);
        }

        public NVLFFDControllerNetworkMessageSetCommand(FriendlyByteBuf buf) {
            super(buf);
        }


        @Override
        protected void handleServer(CustomPayloadEvent.Context context)
        {
            // A null sender means the message did not come from a player, so there is nothing to
            // dispatch.
            if (context.getSender() != null) {
                final AbstractContainerMenu menu = context.getSender().containerMenu;
                // The target is the block entity of the menu the sender has open, not one looked
                // up from the position in the message, so commands only work while the controller
                // screen is open.
                if (menu instanceof NVLFFDControllerMenu) {
                    ((NVLFFDControllerBlockEntity) ((NVLFFDControllerMenu) menu).be).requestedFromClient(context.getSender(), fCommand);
                    // The packet is marked handled only when the command was dispatched.
                    context.setPacketHandled(true);
                } else {
                    logLine("Menu is not the correct instance type or NULL");
                }
            } else {
                logLine("Sender is NULL");
            }
        }

}
