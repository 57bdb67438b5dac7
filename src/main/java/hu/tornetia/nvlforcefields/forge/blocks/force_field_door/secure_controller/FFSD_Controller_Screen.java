/*
 * Client screen for the secure controller, with buttons to set or unset the field, open or close
 * it, and add or remove admins and users, above three name lists. On init it asks the server for
 * fresh lists. updateData then copies state from the client-side block entity into the widgets and
 * recomputes which buttons are active, repeating every 22nd render call. Clicks become command
 * codes sent through the entity. The screen never edits the lists itself; results show only after
 * the server's reply arrives and a refresh runs.
 */
package hu.tornetia.nvlforcefields.forge.blocks.force_field_door.secure_controller;

import hu.tornetia.nvlforcefields.forge.components.abstract_classes.NVL_Screen_Abstract;
import hu.tornetia.nvlforcefields.forge.components.gui.NVL_GUI_Button;
import hu.tornetia.nvlforcefields.forge.components.gui.NVL_GUI_StringList;
import hu.tornetia.nvlforcefields.forge.components.interfaces.NVL_Interface_Logger;
import hu.tornetia.nvlforcefields.forge.setup.NVLConfig;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class FFSD_Controller_Screen extends NVL_Screen_Abstract<FFSD_Controller_Menu> implements NVL_Interface_Logger {
	protected static ResourceLocation CONTAINER_BACKGROUND = NVLConfig.getRL ("textures/gui/ffsd.png");
	private int tick = 0;
	private boolean gateOpen = false;
	private boolean gateSet = false;
	protected Player player;
	private NVL_GUI_Button BtnInitGate;
	private NVL_GUI_Button BtnGateControl;
	private NVL_GUI_Button BtnRemoveAdmin;
	private NVL_GUI_Button BtnRemoveUser;
	private NVL_GUI_Button BtnAddUser;
	private NVL_GUI_Button BtnAddAdmin;
	private NVL_GUI_StringList adminList;
	private NVL_GUI_StringList userList;
	private NVL_GUI_StringList onlineList;

	public FFSD_Controller_Screen (FFSD_Controller_Menu pMenu, Inventory pPlayerInventory, Component pTitle) {
		super (pMenu, pPlayerInventory, pTitle);
		player = pPlayerInventory.f_35978_;
	}

	@Override
	protected void m_7856_ () {
		// Set before calling super so the inherited setup and the left/top centring below use
		// these values.
		f_97727_ = 230;
		f_97726_ = 256;
		super.m_7856_ ();
		int left = (this.f_96543_ - this.f_97726_) / 2;
		int top = (this.f_96544_ - this.f_97727_) / 2;

		((FFSD_Controller_BlockEntity) m_6262_ ().be).requestUpdateFromServer ();
		// onlineList is still null here, so only gateSet and gateOpen are read; they choose the
		// initial labels of the first two buttons.
		updateData ();
		// Ids 0-5 given here are what clicked dispatches on.
		BtnInitGate = addButton (0, 10, 10, 144, 18, getT (gateSet ? "ffsd_btn_unset" : "ffsd_btn_set"), true, this::clicked);
		BtnGateControl = addButton (1, 10, 28, 144, 18, getT (gateOpen ? "ffsd_btn_close" : "ffsd_btn_open"), gateSet, this::clicked);

		BtnRemoveAdmin = addButton (2, 10, 201, 72, 18, getT ("ffsd_btn_remove"), true, this::clicked);
		BtnRemoveUser = addButton (3, 92, 201, 72, 18, getT ("ffsd_btn_remove"), true, this::clicked);
		BtnAddAdmin = addButton (4, 174, 201, 72, 18, getT ("ffsd_btn_add_admin"), false, this::clicked);
		BtnAddUser = addButton (5, 174, 183, 72, 18, getT ("ffsd_btn_add_user"), false, this::clicked);

		adminList = new NVL_GUI_StringList (left + 10, top + 92, 72, getTc ("ffsd_list_al"), 6, 18, this.f_96547_, 1.0f);
		this.m_142416_ (adminList);
		userList = new NVL_GUI_StringList (left + 92, top + 92, 72, getTc ("ffsd_list_ul"), 6, 18, this.f_96547_, 1.0f);
		this.m_142416_ (userList);
		onlineList = new NVL_GUI_StringList (left + 174, top + 92, 72, getTc ("ffsd_list_ol"), 5, 18, this.f_96547_, 1.0f);
		this.m_142416_ (onlineList);
	}

	private void updateData () {
		FFSD_Controller_BlockEntity e = (FFSD_Controller_BlockEntity) m_6262_ ().be;
		gateSet = e.isSet ();
		gateOpen = e.isOpen ();
		if (onlineList != null) {
			adminList.updateItems (e.getAdminList ());
			userList.updateItems (e.getUserList ());
			onlineList.updateItems (e.getOnlineList ());

			// Mirrors the server's allowedAdmin and allowedUser rules, where an empty list admits
			// everyone, but only to enable widgets; requestedFromClient checks again.
			boolean isAdmin = adminList.isEmpty () || adminList.contains (player.m_7755_ ().getString ());
			boolean isUser = userList.isEmpty () || userList.contains (player.m_7755_ ().getString ());

			// The add buttons need the selected online name to be absent from the target list. For
			// example, selecting someone already an admin disables Add Admin but can leave Add
			// User active.
			BtnAddAdmin.f_93623_ = isAdmin && !adminList.contains (onlineList.selectedText ());
			BtnAddUser.f_93623_ = isAdmin && !userList.contains (onlineList.selectedText ());
			BtnRemoveAdmin.f_93623_ = isAdmin && !adminList.isEmpty ();
			BtnRemoveUser.f_93623_ = isAdmin && !userList.isEmpty ();

			BtnInitGate.f_93623_ = isAdmin;

			// For a player who is neither user nor admin, the open/close button keeps its previous
			// label and state.
			if (BtnGateControl != null && (isUser || isAdmin)) {
				BtnGateControl.m_93666_ (getTc (gateOpen ? "ffsd_btn_close" : "ffsd_btn_open"));
				BtnGateControl.f_93623_ = gateSet;
			}
			if (BtnInitGate != null && isAdmin) {
				BtnInitGate.m_93666_ (getTc (gateSet ? "ffsd_btn_unset" : "ffsd_btn_set"));
			}

		}
		tick = 0;
	}

	@Override
	protected void m_7286_ (GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
		int left = (f_96543_ - f_97726_) / 2;
		int top = (f_96544_ - f_97727_) / 2;
		pGuiGraphics.m_280218_ (CONTAINER_BACKGROUND, left, top, 0, 0, f_97726_, f_97727_);
	}

	@Override
	protected void m_280003_ (@NotNull GuiGraphics g, int pMouseX, int pMouseY) {
		drawCenteredNoShadow (g, f_96547_, getTc ("ffsd_txt_admins"), 46, 84, 0);
		drawCenteredNoShadow (g, f_96547_, getTc ("ffsd_txt_users"), 128, 84, 0);
		drawCenteredNoShadow (g, f_96547_, getTc ("ffsd_txt_online"), 210, 84, 0);
	}

	@Override
	public void m_88315_ (@NotNull GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
		// Post-increment means that after a reset to 0, the check first passes when tick reads 21,
		// which is the 22nd call.
		if (tick++ > 20) {
			updateData ();
		}
		super.m_88315_ (pGuiGraphics, pMouseX, pMouseY, pPartialTick);
		m_280072_ (pGuiGraphics, pMouseX, pMouseY);
	}

	/**
	 * Set versus unset and open versus close are chosen from the cached gateSet and gateOpen,
	 * which can lag the server by up to one refresh.
	 */
	public void clicked (Button button) {
		if (button != null) {
			FFSD_Controller_BlockEntity c = (FFSD_Controller_BlockEntity) m_6262_ ().be;
			int id = ((NVL_GUI_Button) button).getID ();
			if (id == 0) {
				if (this.gateSet) {
					c.sendToServer ("us", "");
				} else {
					c.sendToServer ("sf", "");
				}
			}
			if (id == 1) {
				if (this.gateOpen) {
					c.sendToServer ("cl", "");
				} else {
					c.sendToServer ("op", "");
				}
			}
			if (id == 2 && !adminList.isEmpty ()) {
				c.sendToServer ("ra", adminList.selectedText ());
			}
			if (id == 3 && !userList.isEmpty ()) {
				c.sendToServer ("ru", userList.selectedText ());
			}
			// Both add buttons skip an empty selection, so no empty name is sent.
			if (id == 4 && !onlineList.selectedText ().isEmpty ()) {
				c.sendToServer ("aa", onlineList.selectedText ());
			}
			if (id == 5 && !onlineList.selectedText ().isEmpty ()) {
				c.sendToServer ("au", onlineList.selectedText ());
			}
		}
	}
}
