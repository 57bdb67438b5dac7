/*
 * Client-side container screen for a gate controller block. It lays out two gate buttons, four
 * list buttons and three name lists, and refreshes them from the block entity every 22 rendered
 * frames. That refresh updates the gate state, the list contents and which buttons are enabled. A
 * click is mapped by button ID to a short command code, sent through the block entity's
 * sendToServer with the selected name where one applies. init asks the server for fresh data
 * before reading it, and updateData touches the lists and buttons only once init has created them.
 */
package hu.tornetia.nvlforcefields.blocks.ffsdcontroller;

import hu.tornetia.nvlforcefields.components.gui.NVLButton;
import hu.tornetia.nvlforcefields.components.gui.NVLGUIStringList;
import hu.tornetia.nvlforcefields.components.gui.NVLIntefaceGuiHelper;
import hu.tornetia.nvlforcefields.components.interfaces.NVLInterfaceLogger;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.glfw.GLFW;

public class NVLFFSDControllerScreen extends AbstractContainerScreen<NVLFFSDControllerMenu> implements NVLInterfaceLogger, NVLIntefaceGuiHelper {
    protected static ResourceLocation CONTAINER_BACKGROUND;
    /**
     * SIZEX and SIZEY are the panel size in pixels, copied into imageWidth and imageHeight in
     * init; SHIFTY moves the panel vertically and is added to the button, list and background
     * positions.
     */
    protected int SIZEX = 256;
    protected int SIZEY = 230;
    protected int SHIFTY = 0;
    protected static final Component TITLE = Component.translatable("gui.nvlforcefields.nvl_ffsdcontroller_screen");

    /**
     * Frame counter for the periodic refresh in render; updateData resets it to 0.
     */
    private int tick = 0;

    /**
     * Cached copies of the block entity's isOpen and isSet, used for button captions and to pick
     * which toggle command a click sends.
     */
    private boolean gateOpen = false;
    private boolean gateSet = false;

    protected Player player;

    private NVLButton BtnInitGate;
    private NVLButton BtnGateControl;

    private NVLButton BtnRemoveAdmin;
    private NVLButton BtnRemoveUser;

    private NVLButton BtnAddUser;
    private NVLButton BtnAddAdmin;

    private NVLGUIStringList adminList;
    private NVLGUIStringList userList;
    private NVLGUIStringList onlineList;

    public NVLFFSDControllerScreen(NVLFFSDControllerMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, TITLE);
        this.player = pPlayerInventory.player;
    }

    @Override
    protected void init() {
        // The image size must be set before super.init, because the base screen positions the
        // panel from imageWidth and imageHeight.
        this.imageHeight = this.SIZEY;
        this.imageWidth = this.SIZEX;
        super.init();

        // Example: on a 480 by 270 screen, iLeft = (480 - 256) / 2 = 112 and iTop = (270 - 230) /
        // 2 = 20.
        int iLeft = (width - this.SIZEX) / 2;
        int iTop = (height - this.SIZEY) / 2 + this.SHIFTY;

        ((NVLFFSDControllerBlockEntity) this.getMenu().be).requestUpdateFromServer();
        // On the first init onlineList is still null, so this call only refreshes gateSet and
        // gateOpen, which the next two buttons use for their captions.
        updateData();

        this.BtnInitGate = addButton(0, 10, 10, 144, 18, getT(this.gateSet ? "ffsd_btn_unset" : "ffsd_btn_set"), true);
        // Gate control starts enabled only if a gate is set, and both add buttons start disabled
        // until updateData checks the online selection.
        this.BtnGateControl = addButton(1, 10, 28, 144, 18, getT(this.gateOpen ? "ffsd_btn_close" : "ffsd_btn_open"), this.gateSet);

        this.BtnRemoveAdmin = addButton(2, 10, 201, 72, 18, getT("ffsd_btn_remove"), true);
        this.BtnRemoveUser = addButton(3, 92, 201, 72, 18, getT("ffsd_btn_remove"), true);
        this.BtnAddAdmin = addButton(4, 174, 201, 72, 18, getT("ffsd_btn_add_admin"), false);
        this.BtnAddUser = addButton(5, 174, 183, 72, 18, getT("ffsd_btn_add_user"), false);

        this.adminList = new NVLGUIStringList(iLeft + 10, iTop + 92, 72, this.getTc("ffsd_list_al"), 6, 18, this.font);
        this.addRenderableWidget(this.adminList);
        this.userList = new NVLGUIStringList(iLeft + 92, iTop + 92, 72, this.getTc("ffsd_list_ul"), 6, 18, this.font);
        this.addRenderableWidget(this.userList);
        this.onlineList = new NVLGUIStringList(iLeft + 174, iTop + 92, 72, this.getTc("ffsd_list_ol"), 5, 18, this.font);
        this.addRenderableWidget(this.onlineList);
    }

    /**
     * X and Y are offsets from the panel's top-left corner; every button calls clicked, which
     * tells them apart by newID.
     */
    private NVLButton addButton(int newID, int X, int Y, int sX, int sY, String Text, boolean Enabled){
        int iLeft = this.width / 2 - this.imageWidth / 2;
        int iTop = this.height / 2 - this.imageHeight / 2 + this.SHIFTY;
        NVLButton tempBtn = new NVLButton(newID, iLeft + X, iTop + Y, sX, sY, Component.translatable(Text), this::clicked);
        tempBtn.active = Enabled;
        this.addRenderableWidget(tempBtn);
        return tempBtn;
    }

    private void updateData(){
        NVLFFSDControllerBlockEntity fBe = ((NVLFFSDControllerBlockEntity) this.getMenu().be);
        this.gateSet = fBe.isSet();
        this.gateOpen = fBe.isOpen();

        // onlineList is the last widget init creates, so a non-null value means all lists and
        // buttons exist.
        if (this.onlineList != null) {
            adminList.updateItems(fBe.getAdminList());
            userList.updateItems(fBe.getUserList());
            onlineList.updateItems(fBe.getOnlineList());

            // An empty list counts as membership, so while no admins are registered every viewer
            // gets the admin controls; isUser only affects gate control.
            boolean isAdmin = adminList.isEmpty() || adminList.contains(player.getDisplayName().getString());
            boolean isUser = userList.isEmpty() || userList.contains(player.getDisplayName().getString());

            // Adding is enabled only when the selected online name is not already in the target
            // list, which keeps duplicates out.
            this.BtnAddAdmin.active = isAdmin && !adminList.contains(onlineList.selectedText());
            this.BtnAddUser.active = isAdmin && !userList.contains(onlineList.selectedText());

            this.BtnRemoveAdmin.active = isAdmin && !adminList.isEmpty();
            this.BtnRemoveUser.active = isAdmin && !userList.isEmpty();
            this.BtnInitGate.active = isAdmin;

            // For a player who is neither user nor admin, gate control keeps its earlier caption
            // and enabled state.
            if (this.BtnGateControl != null && (isUser || isAdmin)){
                this.BtnGateControl.setMessage(getTc(this.gateOpen ? "ffsd_btn_close" : "ffsd_btn_open"));
                this.BtnGateControl.active = this.gateSet;
            }

            if (this.BtnInitGate != null && isAdmin){
                this.BtnInitGate.setMessage(getTc(this.gateSet ? "ffsd_btn_unset" : "ffsd_btn_set"));
            }
        }
        // Resetting here also restarts the 22-frame wait after a refresh made during init.
        this.tick = 0;
    }

    @Override
    protected void renderBg(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        int iLeft = (width - this.imageWidth) / 2;
        int iTop = (height - this.imageHeight) / 2;

        // The background uses the same centring as init, with SHIFTY added to the vertical
        // position.
        pGuiGraphics.blit(CONTAINER_BACKGROUND, iLeft, iTop + SHIFTY,0,0, this.imageWidth, this.imageHeight);
    }

    @Override
    protected void renderLabels(@NotNull GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
        // The x values are the centres of the three 72-wide lists placed at 10, 92 and 174: 10 +
        // 36 = 46, 92 + 36 = 128, 174 + 36 = 210.
        drawCenteredNoShadow(pGuiGraphics, font, getTc("ffsd_txt_admins"), 46, 84, 0);
        drawCenteredNoShadow(pGuiGraphics, font, getTc("ffsd_txt_users"), 128, 84, 0);
        drawCenteredNoShadow(pGuiGraphics, font, getTc("ffsd_txt_online"), 210, 84, 0);
    }

    @Override
    public void render(@NotNull GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // Post-increment: tick counts 0 to 21, so 21 > 20 first holds on the 22nd call after a
        // reset.
        if (this.tick++ > 20) updateData();
        super.render(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        this.renderTooltip(pGuiGraphics, pMouseX, pMouseY);
    }

    public void clicked(Button button) {
        if (button != null) {
            NVLFFSDControllerBlockEntity fBe = ((NVLFFSDControllerBlockEntity) this.getMenu().be);
            // The cast holds because every button on this screen is made by addButton; IDs 0 to 5
            // match the ones given in init.
            int bId = ((NVLButton) button).getID();
            if (bId == 0){
                // The toggle command follows the cached state, which can be up to 22 frames old.
                if (this.gateSet)
                    fBe.sendToServer("us", "");
                else
                    fBe.sendToServer("sf", "");
            }
            if (bId == 1){
                if (this.gateOpen)
                    fBe.sendToServer("cl", "");
                else
                    fBe.sendToServer("op", "");
            }
            // The remove and add commands are skipped when their source list is empty.
            if (bId == 2 && !this.adminList.isEmpty())
                fBe.sendToServer("ra", this.adminList.selectedText());
            if (bId == 3 && !this.userList.isEmpty())
                fBe.sendToServer("ru", this.userList.selectedText());
            if (bId == 4 && !this.onlineList.isEmpty())
                fBe.sendToServer("aa", this.onlineList.selectedText());
            if (bId == 5 && !this.onlineList.isEmpty())
                fBe.sendToServer("au", this.onlineList.selectedText());
        }
    }

    @Override
    public boolean keyPressed(int pKeyCode, int pScanCode, int pModifiers) {
        // Escape closes the container directly, and the key is still passed on to the base
        // handler.
        if (this.minecraft != null && this.minecraft.player != null && pKeyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.minecraft.player.closeContainer();
        }
        return super.keyPressed(pKeyCode, pScanCode, pModifiers);
    }

    static{
        // Sets the background texture shared by all instances.
        CONTAINER_BACKGROUND = ResourceLocation.fromNamespaceAndPath("nvlforcefields", "textures/gui/ffsd.png");
    }
}
