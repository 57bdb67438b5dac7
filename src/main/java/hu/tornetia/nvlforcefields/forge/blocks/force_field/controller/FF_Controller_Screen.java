/*
 * Drives the controller's two-button screen from flags cached off the menu's block entity.
 * updateData reads the set and open flags, relabels both buttons and enables the second only when
 * the gate is set. It runs once while the screen is built, then again from the render method
 * whenever the counter passes 20. A click sends a two-letter command to the server, chosen by
 * button id and the cached flags; the labels change only after the next refresh.
 */
package hu.tornetia.nvlforcefields.forge.blocks.force_field.controller;

import hu.tornetia.nvlforcefields.forge.components.abstract_classes.NVL_Screen_Abstract;
import hu.tornetia.nvlforcefields.forge.components.gui.NVL_GUI_Button;
import hu.tornetia.nvlforcefields.forge.components.interfaces.NVL_Interface_Logger;
import hu.tornetia.nvlforcefields.forge.setup.NVLConfig;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class FF_Controller_Screen extends NVL_Screen_Abstract<FF_Controller_Menu>
                                  implements NVL_Interface_Logger {
    /**
     * Drawn by m_7286_, centred on screen and moved by SHIFT_Y.
     */
    protected static ResourceLocation CONTAINER_BACKGROUND = NVLConfig.getRL("textures/gui/ff.png");

    /**
     * Counts render calls, not game ticks. It is reset to 0 by updateData, so a refresh happens on
     * the 22nd render after the previous one.
     */
    private int tick = 0;

    /**
     * Copies of the block entity's flags; they can be up to 21 renders old when clicked reads
     * them.
     */
    private boolean gateOpen = false;
    private boolean gateSet = false;
    protected Player player;

    private NVL_GUI_Button BtnInitGate;
    private NVL_GUI_Button BtnGateControl;

    public FF_Controller_Screen(FF_Controller_Menu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);

        this.player = pPlayerInventory.f_35978_;
        // Moves the background 10 pixels up, through the j + SHIFT_Y offset in m_7286_.
        SHIFT_Y = -10;
    }

    @Override
    protected void m_7856_() {
        // Set before the rest of the setup; m_7286_ centres and sizes the background with these
        // two values.
        f_97727_ = 139;
        f_97726_ = 186;

        super.m_7856_();

        // Called before the buttons exist, so its null checks skip relabelling and only the flags
        // are filled in for the constructors below.
        updateData();

        // Id 0 is the set/unset toggle, 166 by 18 at (10,10), and is always enabled.
        BtnInitGate = addButton(
                0,10, 10,
                166, 18,
                getT(gateSet?"ff_btn_unset":"ff_btn_set"),
                true,
                this::clicked
        );

        // Id 1 sits directly under button 0 (10 + 18 = 28) and starts enabled only if the gate is
        // already set.
        BtnGateControl = addButton(
                1,10, 28,
                166, 18,
                getT(gateOpen?"ff_btn_close":"ff_btn_open"),
                gateSet,
                this::clicked
        );
    }

    /**
     * Casts the menu's be field to FF_Controller_Block_Entity; any other type throws here.
     */
    private void updateData() {
        gateSet = ((FF_Controller_Block_Entity) m_6262_().be).isSet();
        gateOpen = ((FF_Controller_Block_Entity) m_6262_().be).isOpen();

        if(BtnGateControl != null) {
            BtnGateControl.m_93666_(getTc(gateOpen ? "ff_btn_close" : "ff_btn_open"));
            // Keeps the button's f_93623_ field in step with gateSet, like the enabled argument
            // given at creation.
            BtnGateControl.f_93623_ = gateSet;
        }
        if(BtnInitGate != null)
            BtnInitGate.m_93666_(getTc(gateSet?"ff_btn_unset":"ff_btn_set"));
        tick = 0;
    }


    @Override
    protected void m_7286_(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        //render background
        int i = (f_96543_ - f_97726_) / 2;
        int j = (f_96544_ - f_97727_) / 2;
        pGuiGraphics.m_280218_(CONTAINER_BACKGROUND, i, j + SHIFT_Y, 0, 0, f_97726_, f_97727_);
    }


    @Override
    protected void m_280003_(@NotNull GuiGraphics g, int pMouseX, int pMouseY) {  }



    @Override
    public void m_88315_(@NotNull GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // Post-increment compares the old value: calls with tick 0 through 20 do nothing, and the
        // call that sees 21 refreshes.
        if(tick++ > 20)
            updateData();

        // Runs after any refresh, so this frame already draws the new labels.
        super.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);

        //tooltips after the rest of the screen
        m_280072_(pGuiGraphics, pMouseX, pMouseY);
    }


    public void clicked(Button button) {
        if(null == button)
            return;
        FF_Controller_Block_Entity c = (FF_Controller_Block_Entity) m_6262_().be;
        // Assumes every button routed here is an NVL_GUI_Button; the ids match those passed to
        // addButton.
        int id = ((NVL_GUI_Button) button).getID();
        if(id == 0) {
            if(gateSet)
                c.sendToServer("us");//undo_set
            else
                c.sendToServer("sf");
        }
        if(id == 1) {
            if(gateOpen)
                c.sendToServer("cl");
            else
                c.sendToServer("op");
        }
    }

}
