/*
 * Client screen for the controller with two buttons: one sets or unsets the gate, the other opens
 * or closes it and is enabled only while the gate is set. It reads isSet and isOpen from the
 * menu's block entity into cached flags, refreshing them during rendering. Clicks choose a
 * two-letter command from those flags and send it through the block entity.
 */
package hu.tornetia.nvlforcefields.blocks.ffdcontroller;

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

public class NVLFFDControllerScreen extends AbstractContainerScreen<NVLFFDControllerMenu> implements NVLInterfaceLogger, NVLIntefaceGuiHelper {
    protected static ResourceLocation CONTAINER_BACKGROUND = ResourceLocation.fromNamespaceAndPath("nvlforcefields", "textures/gui/ffd.png");
    /**
     * Size of the panel texture area in pixels.
     */
    protected int SIZEX = 164;
    protected int SIZEY = 139;
    protected int SHIFTY = -10; // SHIFT UP bottommost edge of the gui
    protected static final Component TITLE = NVLInterfaceLogger.getLTT("screen", ".nvl_ffdc_screen");

    private int tick = 0;
    /**
     * Cached copies of the block entity's flags, used for the button labels and to choose which
     * command a click sends.
     */
    private boolean gateOpen = false, gateSet = false;
    protected Player player;
    private NVLButton BtnInitGate,BtnGateControl;

    public NVLFFDControllerScreen(NVLFFDControllerMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, TITLE); // pTitle is ignored, the fixed TITLE is used
        this.player = pPlayerInventory.player;
    }

    @Override
    protected void init() {
        // Set before super.init, since the parent centres the panel from imageWidth and
        // imageHeight.
        imageHeight = SIZEY;
        imageWidth = SIZEX;
        super.init();
        //***BUTTONS***
        updateData();
        // Button ids 0 and 1 are what clicked uses to tell the buttons apart.
        BtnInitGate = addButton(0,10,10,144,18, getT(gateSet ? "ffd_btn_unset" :"ffd_btn_set"),true);
        BtnGateControl = addButton(1,10,28,144,18, getT(gateOpen ? "ffd_btn_close":"ffd_btn_open"),gateSet);
    }
    private NVLButton addButton(int newID, int x, int y, int w,int h,String key,boolean active)
    {
        // Offsets are relative to the centred panel. For a 400 by 300 screen, left = 200 - 82 =
        // 118 and top = 150 - 69 - 10 = 71, so button 0 lands at (128, 81).
        int left = this.width / 2 - this.imageWidth / 2;
        int top = this.height / 2 - this.imageHeight / 2 + SHIFTY;
        NVLButton btn = new NVLButton(newID,left+x,top+y, w, h, Component.translatable(key), this::clicked);
        btn.active = active;
        addRenderableWidget(btn);
        return btn;
    }

    private void updateData()
    {
        // The casts expect the menu's be to be the controller block entity.
        gateSet = ((NVLFFDControllerBlockEntity)this.getMenu().be).isSet();
        gateOpen = ((NVLFFDControllerBlockEntity)this.getMenu().be).isOpen();
        if (BtnGateControl!=null) {
            BtnGateControl.setMessage(getTc(gateOpen ? "ffd_btn_close" : "ffd_btn_open"));
            BtnGateControl.active = gateSet;
        }
        if (BtnInitGate!=null)
            BtnInitGate.setMessage(getTc(gateSet ? "ffd_btn_unset" : "ffd_btn_set"));
        // Restarts the refresh count after each update.
        tick = 0;
    }

    @Override
    protected void renderBg(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        int left = (this.width - this.imageWidth) / 2;
        int top = (this.height - this.imageHeight) / 2;

        // SHIFTY moves the texture up by the same amount as the buttons, so the two stay aligned.
        pGuiGraphics.blit(CONTAINER_BACKGROUND, left, top + SHIFTY, 0, 0, this.imageWidth, this.imageHeight);
    }

    @Override
    protected void renderLabels(@NotNull GuiGraphics g, int pMouseX, int pMouseY)
    {
    }

    @Override
    public void render(@NotNull GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // Counted per rendered frame, not per game tick. The post-increment lets tick reach 21
        // before the test passes, so data refreshes on every 22nd frame.
        if (this.tick++ > 20) {
            updateData();
        }
        super.render(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        // Drawn after super.render so tooltips appear above the widgets.
        this.renderTooltip(pGuiGraphics, pMouseX, pMouseY);
    }

    public void clicked(Button button) {
        if (button != null) {
            NVLFFDControllerBlockEntity controller = ((NVLFFDControllerBlockEntity)menu.be);
            // The cast is safe only because addButton is the sole place this handler is attached,
            // and it creates only NVLButton instances.
            int id = ((NVLButton) button).getID();
            // The command follows the cached flag, e.g. gateSet true sends "us", otherwise "sf".
            if(id == 0)
                if (gateSet)
                    controller.sendToServer("us");
                else
                    controller.sendToServer("sf");
            // Button 1 can only be clicked while gateSet was true at the last refresh.
            if(id == 1)
                if (gateOpen)
                    controller.sendToServer("cl");
                else
                    controller.sendToServer("op");
        }

    }

    @Override
    public boolean keyPressed(int pKeyCode, int pScanCode, int pModifiers) {
        // Escape closes the container through the player, the normal close path, and the key is
        // still passed on to the parent.
        if (this.minecraft != null && this.minecraft.player != null && pKeyCode == GLFW.GLFW_KEY_ESCAPE)
            this.minecraft.player.closeContainer();
        return super.keyPressed(pKeyCode, pScanCode, pModifiers);
    }
}
