/*
 * Runs the client-side controller screen, with one button that sets or unsets the gate and one
 * that opens or closes it. Button labels and the control button's enabled flag are read from the
 * menu's block entity when the screen opens and then refreshed about every 22 frames from render.
 * A button press sends a short command string through the block entity's sendToServer. The passed
 * title is replaced by an empty one, and no labels are drawn.
 */
package hu.tornetia.nvlforcefields.blocks.ffcontroller;

import hu.tornetia.nvlforcefields.components.gui.NVLButton;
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

public class NVLFFControllerScreen extends AbstractContainerScreen<NVLFFControllerMenu>
        implements NVLInterfaceLogger, NVLIntefaceGuiHelper {

    protected static ResourceLocation CONTAINER_BACKGROUND = ResourceLocation.fromNamespaceAndPath("nvlforcefields", "textures/gui/ff.png");
    protected int SIZEX = 186;
    protected int SIZEY = 139;
    // Y Displacement of background cover
    protected int SHIFTY = -10;
    /**
     * Counts frames since the last updateData call.
     */
    private int tick = 0;
    private boolean gateOpen = false;
    private boolean gateSet = false;

    protected Player player;
    private NVLButton BtnInitGate;
    private NVLButton BtnGateControl;

    public NVLFFControllerScreen(NVLFFControllerMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, Component.literal(""));
        this.player = pPlayerInventory.player;
    }


    @Override
    protected void init() {
        // The size must be set before super.init, which positions the screen using imageWidth and
        // imageHeight.
        this.imageHeight = SIZEY;
        this.imageWidth = SIZEX;

        super.init();
        // Runs before the buttons exist, so only the cached flags are filled in here, and the
        // initial labels use them.
        updateData();

        //init
        BtnInitGate = addButton(0, 10, 10, 166, 18, getT(gateSet?"ff_btn_unset":"ff_btn_set"), true);
        //control
        BtnGateControl = addButton(1, 10, 28, 166, 18, getT(gateOpen?"ff_btn_close":"ff_btn_open"), gateSet);
    }

    private NVLButton addButton(int newID, int x, int y, int w, int h, String key, boolean active) {
        // Centres the background and applies SHIFTY. For a 400 by 300 screen: left = 200 - 93 =
        // 107 and top = 150 - 69 - 10 = 71, so the button at (10, 10) lands at (117, 81).
        int left = this.width / 2 - imageWidth / 2;
        int top = this.height / 2 - imageHeight / 2 + SHIFTY;

        final NVLButton btn = new NVLButton(newID, left + x, top + y, w, h, Component.translatable(key),this::clicked);
        btn.active = active;
        this.addRenderableWidget(btn);
        return btn;
    }

    private void updateData() {
        this.gateSet = ((NVLFFControllerBlockEntity) menu.be).isSet();
        this.gateOpen = ((NVLFFControllerBlockEntity) menu.be).isOpen();
        if (BtnGateControl != null) {
            BtnGateControl.setMessage(getTc(gateOpen?"ff_btn_close":"ff_btn_open"));
            // The open/close button stays disabled until the gate is set.
            BtnGateControl.active = gateSet;
        }
        if (BtnInitGate != null) {
            BtnInitGate.setMessage(getTc(gateSet?"ff_btn_unset":"ff_btn_set"));
        }

        // Restarts the frame count so that the next refresh waits another full interval.
        tick = 0;
    }
    @Override
    protected void renderBg(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        int left = (this.width - this.imageWidth) / 2;
        int top = (this.height - this.imageHeight) / 2;

        pGuiGraphics.blit(CONTAINER_BACKGROUND, left , top + SHIFTY, 0, 0, this.imageWidth, this.imageHeight);
    }
    /**
     * Left empty, so neither the title nor any inventory label is drawn.
     */
    @Override
    protected void renderLabels(@NotNull GuiGraphics g , int pMouseX, int pMouseY) {
    }

    @Override
    public void render(@NotNull GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // Post-increment compares the old value. Frames with tick 0 to 20 skip the refresh, and
        // the frame that sees 21 refreshes and resets the count to 0, so data refreshes every 22
        // frames, depending on frame rate.
        if(tick ++ > 20) {
            updateData();
        }

        super.render(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        this.renderTooltip(pGuiGraphics, pMouseX, pMouseY);
    }

    /**
     * The command is picked from the cached flags, which can be up to 21 frames old. Button 0
     * sends "us" when set, otherwise "sf". Button 1 sends "cl" when open, otherwise "op".
     */
    public void clicked(Button button) {
        if (button == null) return;

        NVLFFControllerBlockEntity controller = ((NVLFFControllerBlockEntity) menu.be);

        // Buttons made by addButton are NVLButton instances that route here, so the cast holds for
        // them.
        int id = ((NVLButton)button).getID();
        if (id == 0) {
            if (gateSet) {
                controller.sendToServer("us");
            } else {
                controller.sendToServer("sf");
            }
        }
        if (id == 1) {
            if (gateOpen) {
                controller.sendToServer("cl");
            } else {
                controller.sendToServer("op");
            }
        }
    }


    @Override
    public boolean keyPressed(int pKeyCode, int pScanCode, int pModifiers) {
        if (minecraft != null && minecraft.player != null) {
            // On escape the container is closed here, and the key is still passed on to the
            // default handling.
            if (pKeyCode == GLFW.GLFW_KEY_ESCAPE) {
                minecraft.player.closeContainer();
            }
        }
        return super.keyPressed(pKeyCode, pScanCode, pModifiers);
    }

}
