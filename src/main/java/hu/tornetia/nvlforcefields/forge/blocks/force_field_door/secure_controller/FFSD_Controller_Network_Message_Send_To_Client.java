/*
 * Server-to-client packet carrying a block position and three ';'-joined name lists. encode and
 * decode must keep the same field order: position, users, admins, online. On receipt the work is
 * queued and, only on the client distribution, the block entity at the position in the client
 * world is handed the strings through setFromServer. A null world, or an entity of another type or
 * none, is logged and the packet dropped.
 */
package hu.tornetia.nvlforcefields.forge.blocks.force_field_door.secure_controller;

import hu.tornetia.nvlforcefields.forge.components.interfaces.NVL_Interface_Logger;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Send player and online list to client
 */
public record FFSD_Controller_Network_Message_Send_To_Client (BlockPos fPos, String fUserList, String fAdminList, String fOnlineList) {
	public static FFSD_Controller_Network_Message_Send_To_Client decode (FriendlyByteBuf Buf) {
		BlockPos pos = Buf.m_130135_ ();
		String userList = Buf.m_130277_ ();
		String adminList = Buf.m_130277_ ();
		String onlineList = Buf.m_130277_ ();
		return new FFSD_Controller_Network_Message_Send_To_Client (pos, userList, adminList, onlineList);
	}

	public static void encode (FFSD_Controller_Network_Message_Send_To_Client Msg, FriendlyByteBuf Buf) {
		Buf.m_130064_ (Msg.fPos);
		Buf.m_130070_ (Msg.fUserList);
		Buf.m_130070_ (Msg.fAdminList);
		Buf.m_130070_ (Msg.fOnlineList);
	}

	public static void handleClient (FFSD_Controller_Network_Message_Send_To_Client msg, Supplier<NetworkEvent.Context> ctx) {
		// enqueueWork defers the lookup to the main thread, and DistExecutor keeps the client-only
		// Minecraft reference from running on a dedicated server.
		ctx.get ().enqueueWork (() -> DistExecutor.unsafeRunWhenOn (Dist.CLIENT, () -> () -> handleClientInternal (msg, ctx.get ())));
		ctx.get ().setPacketHandled (true);
	}

	@OnlyIn (Dist.CLIENT)
	protected static void handleClientInternal (FFSD_Controller_Network_Message_Send_To_Client Msg, NetworkEvent.Context ctx) {
		Level world = Minecraft.m_91087_ ().f_91073_;
		if (world != null) {
			// getExistingBlockEntity only looks up an entity already present, so a packet for a
			// position without one ends in the log branch.
			BlockEntity c = world.getExistingBlockEntity (Msg.fPos);
			if (c instanceof FFSD_Controller_BlockEntity ffsd_cbe) {
				ffsd_cbe.setFromServer (Msg.fUserList, Msg.fAdminList, Msg.fOnlineList);
			} else {
				NVL_Interface_Logger.logStatic ("NVLFFSDControllerNetworkMessageSendUpdateToClient", "Entity is not the correct instance type or NULL");
			}
		} else {
			NVL_Interface_Logger.logStatic ("NVLFFSDControllerNetworkMessageSendUpdateToClient", "World is NULL");
		}
		ctx.setPacketHandled (true);
	}
}
