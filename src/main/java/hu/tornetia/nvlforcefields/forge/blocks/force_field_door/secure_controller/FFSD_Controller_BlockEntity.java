/*
 * Block entity that keeps two persisted name lists, admins and users, plus a transient online
 * list, and serves the command protocol for the secure controller. The screen calls sendToServer
 * with a short command code. The server routes it to requestedFromClient, which checks permission
 * against the lists, changes the lists or the field, and pushes the lists back through
 * sendUpdateToClient to the requester or to every player whose open menu points at this entity.
 * Lists travel and persist as single strings joined by ';'. An empty list puts no restriction on
 * that role.
 */
package hu.tornetia.nvlforcefields.forge.blocks.force_field_door.secure_controller;

import hu.tornetia.nvlforcefields.forge.blocks.force_field_door.FFD_Controller_Block_Entity_Abstract;
import hu.tornetia.nvlforcefields.forge.setup.registries.BlockEntity_Registry;
import hu.tornetia.nvlforcefields.forge.setup.registries.Network_Message_Registry;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * FFSD block entity
 */
public class FFSD_Controller_BlockEntity extends FFD_Controller_Block_Entity_Abstract {
	/**
	 * NBT keys. saveToNBT writes a list only when it is non-empty, so a missing key loads as an
	 * empty list.
	 */
	private static final String ADMIN_TAG_NAME = "nvlffsda";
	private static final String USER_TAG_NAME = "nvlffsdu";
	private final ArrayList<String> admins = new ArrayList<> ();
	private final ArrayList<String> users = new ArrayList<> ();
	/**
	 * On the server this is refilled by fillOnlineList before each send; on the client
	 * setFromServer overwrites it.
	 */
	private final ArrayList<String> online = new ArrayList<> ();	//non-serialized online player list

	public FFSD_Controller_BlockEntity (BlockPos pPos, BlockState pState) {
		super (BlockEntity_Registry.BE_FFSD_CONTROLLER.get (), pPos, pState);
	}

	@Override
	public @Nullable AbstractContainerMenu m_7208_ (int pContainerId, @NotNull Inventory pPlayerInventory, @NotNull Player pPlayer) {
		setColorItemNames ();
		return new FFSD_Controller_Menu (pContainerId, pPlayerInventory, this);
	}

	/**
	 * 'ur' carries no data; the server answers with sendUpdateToClient to the requester only.
	 */
	public void requestUpdateFromServer () {
		sendToServer ("ur", "");
	}

	public void sendToServer (String command, String data) {
		Network_Message_Registry.sendToServer (new FFSD_Controller_Network_Message_To_Server (this.m_58899_(), command, data));
	}

	/**
	 * Replaces all three lists wholesale from ';'-joined strings. For example "a;b" becomes [a,
	 * b]. The isEmpty guards keep an empty string from becoming a one-element list holding "",
	 * which split would otherwise return.
	 */
	public void setFromServer (String fUserList, String fAdminList, String fOnlineList) {
		// Accepted only when f_46443_ is true, the side handleClientInternal calls it from;
		// otherwise the call is logged and ignored.
		if (f_58857_ != null && f_58857_.f_46443_) {
			users.clear ();
			if (!fUserList.isEmpty ()) {
				users.addAll (Arrays.asList (fUserList.split (";")));
			}
			admins.clear ();
			if (!fAdminList.isEmpty ()) {
				admins.addAll (Arrays.asList (fAdminList.split (";")));
			}
			online.clear ();
			if (!fOnlineList.isEmpty ()) {
				online.addAll (Arrays.asList (fOnlineList.split (";")));
			}
		} else {
			logLine ("setFromServer:wrongSide");
		}
	}

	/**
	 * These getters return the live lists, not copies. The block's admin check and the screen's
	 * updateItems read them directly.
	 */
	public ArrayList<String> getAdminList () {
		return admins;
	}

	public ArrayList<String> getUserList () {
		return users;
	}

	public ArrayList<String> getOnlineList () {
		return online;
	}

	/**
	 * The online list is refreshed just before joining, so the receiver sees current names; users
	 * and admins are sent as stored.
	 */
	private void sendUpdateToClient (ServerPlayer player) {
		String userList = String.join (";", users);
		String adminList = String.join (";", admins);
		fillOnlineList ();
		String onlineList = String.join (";", online);

		Network_Message_Registry.sendToPlayer (new FFSD_Controller_Network_Message_Send_To_Client (this.m_58899_(), userList, adminList, onlineList), player);
	}

	/**
	 * Permissions are computed once before dispatch. Because an empty list passes, an entity with
	 * no admins accepts admin commands from any sender. For example, the first 'aa' fills the
	 * admin list, after which only listed names pass. Unknown codes match no case and do nothing.
	 * 'ur' needs no permission.
	 */
	public void requestedFromClient (ServerPlayer sender, @NotNull String command, String data) {
		boolean isAdmin = allowedAdmin (sender);
		boolean isUser = allowedUser (sender);
		switch (command) {
			case "ur" -> sendUpdateToClient (sender);
			case "sf" -> { if (isAdmin) { initializeController (sender); } }
			case "us" -> { if (isAdmin) { uninitializeController (true, sender); } }
			case "cl" -> { if (isAdmin || isUser) { clearField (true, sender); } }
			case "op" -> { if (isAdmin || isUser) { setField (sender); } }
			case "ra" -> { if (isAdmin) { removePlayer (admins, data, sender); } }
			case "ru" -> { if (isAdmin) { removePlayer (users, data, sender); } }
			case "aa" -> { if (isAdmin) { addPlayer (admins, data, sender); } }
			case "au" -> { if (isAdmin) { addPlayer (users, data, sender); } }
		}
	}
	private boolean allowedAdmin (Player player) {
		return (admins.isEmpty () || admins.contains (player.m_7755_().getString ()));
	}
	/**
	 * Adding a name already present leaves the list as it is but still broadcasts and calls
	 * m_6596_.
	 */
	private void addPlayer (ArrayList<String> players, String data, ServerPlayer sender) {
		if (!players.contains (data)) {
			players.add (data);
		}
		sendUpdateToViewers ();
		this.m_6596_();
	}
	private void removePlayer (ArrayList<String> players, String data, ServerPlayer sender) {
		// ArrayList.remove drops the first match only; a name not in the list leaves it unchanged.
		players.remove (data);
		sendUpdateToViewers ();
		this.m_6596_ ();
	}
	/**
	 * Casts f_58857_ to ServerLevel, so this is reached only from server-side command handling.
	 * Viewers are matched by their open menu's be being this exact instance.
	 */
	private void sendUpdateToViewers () {
		for (ServerPlayer p : ((ServerLevel) f_58857_).m_6907_ ()) {
			if (p.f_36096_ instanceof FFSD_Controller_Menu m && m.be == this) {
				sendUpdateToClient (p);
			}
		}
	}
	/**
	 * When the guard fails, the refresh is skipped and online keeps whatever it last held.
	 */
	private void fillOnlineList () {
		if (f_58857_ != null && !f_58857_.f_46443_ && f_58857_.m_7654_ () != null) {
			online.clear ();
			online.addAll (Arrays.asList (f_58857_.m_7654_ ().m_7641_ ()));
		}
	}
	public boolean allowedUser (Player player) {
		return (users.isEmpty () || users.contains (player.m_7755_().getString ()));
	}

	/**
	 * Each list is cleared before reading, so a tag without that key resets the list instead of
	 * keeping stale names.
	 */
	@Override
	public void loadFromNBT (CompoundTag pTag) {
		super.loadFromNBT (pTag);
		admins.clear ();
		if (pTag.m_128441_ (ADMIN_TAG_NAME)) {
			String names = pTag.m_128461_ (ADMIN_TAG_NAME);
			if (!names.isEmpty ()) {
				admins.addAll (Arrays.asList (names.split (";")));
			}
		}
		users.clear ();
		if (pTag.m_128441_ (USER_TAG_NAME)) {
			String names = pTag.m_128461_ (USER_TAG_NAME);
			if (!names.isEmpty ()) {
				users.addAll (Arrays.asList (names.split (";")));
			}
		}
	}

	@Override
	public void saveToNBT (CompoundTag pTag) {
		super.saveToNBT (pTag);
		if (!users.isEmpty ()) {
			pTag.m_128359_ (USER_TAG_NAME, String.join (";", users));
		}
		if (!admins.isEmpty ()) {
			pTag.m_128359_ (ADMIN_TAG_NAME, String.join (";", admins));
		}
	}

}
