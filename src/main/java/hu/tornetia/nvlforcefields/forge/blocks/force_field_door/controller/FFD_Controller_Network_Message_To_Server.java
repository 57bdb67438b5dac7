/*
 * Client-to-server packet that carries a block position and a command string for the controller.
 * encode and decode handle the two fields in the same order. handleServer passes the command to
 * the block entity behind the sender's open FFD_Controller_Menu.
 */
package hu.tornetia.nvlforcefields.forge.blocks.force_field_door.controller;

import hu.tornetia.nvlforcefields.forge.components.interfaces.NVL_Interface_Logger;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.network.NetworkEvent;

public record FFD_Controller_Network_Message_To_Server(BlockPos fPos, String fCommand) {
    /**
     * The read order, position then string, must match the write order in encode, or the fields
     * are misread.
     */
    public static FFD_Controller_Network_Message_To_Server decode(FriendlyByteBuf buf) {
        BlockPos pos = buf.m_130135_();
        String command = buf.m_130277_();
        return new FFD_Controller_Network_Message_To_Server(pos, command);
    }

    public static void encode(FFD_Controller_Network_Message_To_Server Msg, FriendlyByteBuf Buf) {
        Buf.m_130064_(Msg.fPos);
        Buf.m_130070_(Msg.fCommand);
    }

    public static void handleServer(FFD_Controller_Network_Message_To_Server Msg, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        // A missing sender, or a menu of another type, is logged and dropped. The packet is still
        // marked handled. The command runs on the server thread.
        ctx.enqueueWork(() -> {
            // Only the command is used. The block entity is taken from the sender's currently open
            // menu, and fPos is not consulted.
            if (ctx.getSender() != null) {
                AbstractContainerMenu c = ctx.getSender().f_36096_;
                if (c instanceof FFD_Controller_Menu ffd_cm) {
                    ((FFD_Controller_Block_Entity) ffd_cm.be).requestedFromClient(ctx.getSender(), Msg.fCommand);
                } else {
                    NVL_Interface_Logger.logStatic("NVLFFControllerNetworkMessageSetCommand", "Menu is not the correct instance type or NULL");
                }
            } else {
                NVL_Interface_Logger.logStatic("NVLFFControllerNetworkMessageSetCommand", "Sender is NULL");
            }
        });
        // Marked handled straight away; the queued work runs later.
        ctx.setPacketHandled(true);
    }
}
