/*
 * Carries a controller command from client to server as a position and a command string. decode
 * must read in the order encode writes: position first, then string. On receipt, the work is
 * queued and the packet is marked handled at once. The queued task sends the command to the
 * controller behind the sender's open menu, and logs instead when there is no sender or the menu
 * has another type.
 */
package hu.tornetia.nvlforcefields.forge.blocks.force_field.controller;

import hu.tornetia.nvlforcefields.forge.components.interfaces.NVL_Interface_Logger;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.network.NetworkEvent;

public record FF_Controller_Network_Message_To_Server(BlockPos fPos, String fCommand) {
    public static FF_Controller_Network_Message_To_Server decode(FriendlyByteBuf buf) {
        BlockPos pos = buf.m_130135_();
        String command = buf.m_130277_();
        return new FF_Controller_Network_Message_To_Server(
                pos,
                command
        );
    }

    public static void encode(FF_Controller_Network_Message_To_Server Msg, FriendlyByteBuf Buf) {
        Buf.m_130064_(Msg.fPos);
        Buf.m_130070_(Msg.fCommand);
    }

    public static void handleServer(FF_Controller_Network_Message_To_Server Msg, Supplier<NetworkEvent.Context> context) {
        // fPos is not used. The command goes to the block entity of the sender's open controller
        // menu, so only the open controller is affected. It runs on the server thread.
        NetworkEvent.Context ctx = context.get();
        ctx.enqueueWork(() -> {
            // Sender is serverPlayer
            if (ctx.getSender() != null) {
                AbstractContainerMenu c = ctx.getSender().f_36096_;
                // If the player has closed the menu or opened another one, the command is logged,
                // not applied.
                if (c instanceof FF_Controller_Menu ff_cm)
                    ((FF_Controller_Block_Entity) ff_cm.be).setFromClient(ctx.getSender(), Msg.fCommand);
                else
                    NVL_Interface_Logger.logStatic("NVLFFControllerNetworkMessageSetCommand", "Menu is not the correct instance type or NULL:" + c);
            } else
                NVL_Interface_Logger.logStatic("NVLFFControllerNetworkMessageSetCommand", "Sender is NULL");
        });
        ctx.setPacketHandled(true);
    }
}
