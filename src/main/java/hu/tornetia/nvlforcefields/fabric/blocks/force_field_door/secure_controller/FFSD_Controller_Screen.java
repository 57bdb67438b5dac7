/*
 * Draws the secure controller screen: gate set/unset and open/close buttons, admin, user and
 * online lists, and add/remove buttons. Clicks become short command strings sent through the block
 * entity to the server, which checks permissions again. All state is read from the client copy of
 * the block entity. updateData refreshes gate flags, lists and button states on opening and then
 * on every 22nd call of method_2388. This picks up the server's reply to the update request made
 * in method_25426.
 */
package hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.secure_controller;

import hu.tornetia.nvlforcefields.fabric.components.abstract_classes.NVL_Screen_Abstract;
import hu.tornetia.nvlforcefields.fabric.components.gui.NVL_GUI_Button;
import hu.tornetia.nvlforcefields.fabric.components.gui.NVL_GUI_String_List;
import hu.tornetia.nvlforcefields.fabric.setup.NVL_Config;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;

public class FFSD_Controller_Screen extends NVL_Screen_Abstract<FFSD_Controller_ScreenHandler> {
    /**
     * Counts method_2388 calls since the last updateData.
     */
    private int tick = 0;
    private boolean gateOpen = false;
    private boolean gateSet = false;
    protected class_1657 player;

    private NVL_GUI_Button BtnInitGate;
    private NVL_GUI_Button BtnGateControl;
    private NVL_GUI_Button BtnRemoveAdmin;
    private NVL_GUI_Button BtnRemoveUser;
    private NVL_GUI_Button BtnAddUser;
    private NVL_GUI_Button BtnAddAdmin;

    private NVL_GUI_String_List adminList;
    private NVL_GUI_String_List userList;
    private NVL_GUI_String_List onlineList;

    public FFSD_Controller_Screen(FFSD_Controller_ScreenHandler pMenu, class_1661 pPlayerInventory, class_2561 pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        this.player = pPlayerInventory.field_7546;
        BG = NVL_Config.GetID("textures/gui/ffsd.png");
        field_2779 = 230;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int left = field_2776;
        int top = field_2800;
        ((FFSD_Controller_BlockEntity) BE).requestUpdateFromServer();
        // The update request above only sends a message, so this call sees whatever the client
        // copy already holds; the periodic refresh shows the reply. This call also runs before the
        // lists exist, so its onlineList check skips the list and button part.
        updateData();
        BtnInitGate = addButton(
                0, 10, 10, 144, 18,
                getTS(gateSet ? "ffsd_btn_unset" : "ffsd_btn_set"), true, this::clicked);
        BtnGateControl = addButton(
                1, 10, 28, 144, 18,
                getTS(gateOpen ? "ffsd_btn_close" : "ffsd_btn_open"), gateSet, this::clicked);
        //gate ctrs

        BtnRemoveAdmin = addButton(
                2, 10, 201, 72, 18,
                getTS("ffsd_btn_remove"), true, this::clicked);
        BtnRemoveUser = addButton(
                3, 92, 201, 72, 18,
                getTS("ffsd_btn_remove"), true, this::clicked);
        BtnAddAdmin = addButton(
                4, 174, 201, 72, 18,
                getTS("ffsd_btn_add_admin"), false, this::clicked);
        BtnAddUser = addButton(
                5, 174, 183, 72, 18,
                getTS("ffsd_btn_add_user"), false, this::clicked);

        adminList = new NVL_GUI_String_List(left + 10, top + 92,
                72, getT("ffsd_list_al"), 6, 18, this.field_22793, 1.0f);
        method_37063(adminList);
        userList = new NVL_GUI_String_List(left + 92, top + 92,
                72, getT("ffsd_list_ul"), 6, 18, this.field_22793, 1.0f);
        method_37063(userList);
        onlineList = new NVL_GUI_String_List(left + 174, top + 92,
                72, getT("ffsd_list_ol"), 5, 18, this.field_22793, 1.0f);
        method_37063(onlineList);
    }

    private void updateData() {
        FFSD_Controller_BlockEntity e = ((FFSD_Controller_BlockEntity) BE);
        gateSet = e.isSet();
        gateOpen = e.isOpen();
        if (onlineList != null) {
            adminList.updateItems(e.getAdminList());
            userList.updateItems(e.getUserList());
            onlineList.updateItems(e.getOnlineList());

            // Mirrors the server's empty-or-listed rules so the buttons reflect what the server
            // will accept; the server still checks each command.
            boolean isAdmin = (adminList.isEmpty() || adminList.contains(player.method_5476().getString()));
            boolean isUser = (userList.isEmpty() || userList.contains(player.method_5476().getString()));

            // Add buttons stay disabled when the selected online name is already in the target
            // list; remove buttons need a non-empty list.
            BtnAddAdmin.field_22763 = isAdmin && !adminList.contains(onlineList.selectedText());
            BtnAddUser.field_22763 = isAdmin && !userList.contains(onlineList.selectedText());
            BtnRemoveAdmin.field_22763 = isAdmin && !adminList.isEmpty();
            BtnRemoveUser.field_22763 = isAdmin && !userList.isEmpty();
            BtnInitGate.field_22763 = isAdmin;
            // For a player who is neither user nor admin, the gate button keeps its previous label
            // and enabled state.
            if (BtnGateControl != null && (isUser || isAdmin)) {
                BtnGateControl.method_25355(getT(gateOpen ? "ffsd_btn_close" : "ffsd_btn_open"));
                BtnGateControl.field_22763 = gateSet;
            }
            if (BtnInitGate != null && isAdmin)
                BtnInitGate.method_25355(getT(gateSet ? "ffsd_btn_unset" : "ffsd_btn_set"));

        }
        tick = 0;
    }

    @Override
    protected void method_2388(class_332 pGuiGraphics, int pMouseX, int pMouseY) {
        // tick is compared before it is incremented. After a reset the calls see 0 through 21, and
        // the 22nd call runs updateData, which sets tick back to 0.
        if (tick++ > 20)
            updateData();
        // Each header sits 36 past its list's left edge (10, 92, 174), half the 72 list width, and
        // 8 above the lists at y 92.
        dtc(pGuiGraphics, this.field_22793, getTS("ffsd_txt_admins"), 10 + 36, 92 - 8, 0);
        dtc(pGuiGraphics, this.field_22793, getTS("ffsd_txt_users"), 92 + 36, 92 - 8, 0);
        dtc(pGuiGraphics, this.field_22793, getTS("ffsd_txt_online"), 174 + 36, 92 - 8, 0);
    }

    /**
     * Ids 0 to 5 follow the order the buttons were added in method_25426. Buttons 0 and 1 pick the
     * command from the cached gateSet and gateOpen flags; for example, gateOpen true sends "cl".
     */
    public void clicked(class_4185 button) {
        if (button != null) {
            FFSD_Controller_BlockEntity c = (FFSD_Controller_BlockEntity) BE;
            int id = ((NVL_GUI_Button) button).getID();
            if (id == 0) {
                if (gateSet)
                    c.sendToServer("us", "");
                else
                    c.sendToServer("sf", "");
            }
            if (id == 1) {
                if (gateOpen)
                    c.sendToServer("cl", "");
                else
                    c.sendToServer("op", "");
            }
            // Remove sends the selected entry of a non-empty list; add needs a non-empty selection
            // in the online list.
            if (id == 2 && !adminList.isEmpty())
                c.sendToServer("ra", adminList.selectedText());
            if (id == 3 && !userList.isEmpty())
                c.sendToServer("ru", userList.selectedText());
            if (id == 4 && !onlineList.selectedText().isEmpty())
                c.sendToServer("aa", onlineList.selectedText());
            if (id == 5 && !onlineList.selectedText().isEmpty())
                c.sendToServer("au", onlineList.selectedText());
        }
    }
}
