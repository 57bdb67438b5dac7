/*
 * Client-to-server packet carrying a position, a command code and a data string, encoded and
 * decoded in that order. The handler does not use the position. It routes the command to the block
 * entity of the sender's currently open FFSD menu, so commands reach only a controller the sender
 * has open, and senders without such a menu are logged.
 */
package hu.tornetia.nvlforcefields.forge.blocks.force_field_door.secure_controller;

import hu.tornetia.nvlforcefields.forge.components.interfaces.NVL_Interface_Logger;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.network.NetworkEvent;

public record FFSD_Controller_Network_Message_To_Server (BlockPos fPos, String fCommand, String fData) {

	public static FFSD_Controller_Network_Message_To_Server decode (FriendlyByteBuf Buf) {
		BlockPos pos = Buf.m_130135_ ();
		String command = Buf.m_130277_ ();
		String data = Buf.m_130277_ ();
		return new FFSD_Controller_Network_Message_To_Server (pos, command, data);
	}

	public static void encode (FFSD_Controller_Network_Message_To_Server Msg, FriendlyByteBuf Buf) {
		Buf.m_130064_ (Msg.fPos);
		Buf.m_130070_ (Msg.fCommand);
		Buf.m_130070_ (Msg.fData);
	}


	public static void handleServer (FFSD_Controller_Network_Message_To_Server Msg, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context ctx = contextSupplier.get ();
		// Runs on the main thread through enqueueWork, where the sender's open menu is read and
		// the entity is changed.
		ctx.enqueueWork (() -> {
			if (ctx.getSender () != null) {
				AbstractContainerMenu c = ctx.getSender ().f_36096_;
				if (c instanceof FFSD_Controller_Menu ffsd_cm) {
					((FFSD_Controller_BlockEntity)ffsd_cm.be).requestedFromClient (ctx.getSender (), Msg.fCommand, Msg.fData);
				} else {
					NVL_Interface_Logger.logStatic ("NVLFFSDControllerNetworkMessageToServer", "Menu is not the correct instance type:" + c);
				}
			} else {
				NVL_Interface_Logger.logStatic ("NVLFFSDControllerNetworkMessageToServer", "Sender is NULL");
			}
		});
		ctx.setPacketHandled (true);
	}
}
