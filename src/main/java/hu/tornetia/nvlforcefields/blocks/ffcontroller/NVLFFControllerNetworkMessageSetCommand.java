/*
 * Handles a command string that a client sends to the server and passes it to the controller block
 * entity behind the sender's open menu, together with the sending player.
 */
package hu.tornetia.nvlforcefields.blocks.ffcontroller;

import hu.tornetia.nvlforcefields.components.base_classes.NVLNetworkMessageServer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class NVLFFControllerNetworkMessageSetCommand extends NVLNetworkMessageServer {
    public NVLFFControllerNetworkMessageSetCommand(BlockPos pos, String command) {
        super(pos, command);
    }

    public NVLFFControllerNetworkMessageSetCommand(FriendlyByteBuf buf) {
        super(buf);
    }

    @Override
    protected void handleServer(CustomPayloadEvent.Context context) {
        // A missing sender or a mismatched menu is only logged, and the command is dropped.
        if (context.getSender() != null) {
            AbstractContainerMenu menu = context.getSender().containerMenu;
            // The command goes only to the menu the sender has open at this moment. It does not
            // use the position carried by the message.
            if (menu instanceof NVLFFControllerMenu) {
                ((NVLFFControllerBlockEntity) ((NVLFFControllerMenu) menu).be).setFromClient(context.getSender(), fCommand);
            } else {
                logLine("Menu is not the correct instance type or NULL");
            }
        } else {
            logLine("Sender is NULL");
        }
        // The packet is marked handled on every path, including the ones that only log.
        context.setPacketHandled(true);
    }
}
