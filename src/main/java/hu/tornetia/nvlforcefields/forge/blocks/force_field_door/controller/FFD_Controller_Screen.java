/*
 * Client screen for the controller, with two buttons: one sets up or uninitialises the field, and
 * the other opens or closes it. Gate state is read from the menu's block entity through isSet and
 * isOpen. Labels and the enabled state are refreshed from those values on init and again every 22
 * rendered frames. A button click sends a two-letter command to the server, chosen from the cached
 * state.
 */
package hu.tornetia.nvlforcefields.forge.blocks.force_field_door.controller;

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

public class FFD_Controller_Screen extends NVL_Screen_Abstract<FFD_Controller_Menu> implements NVL_Interface_Logger {
    protected static ResourceLocation CONTAINER_BACKGROUND = NVLConfig.getRL("textures/gui/ffd.png");
    /**
     * Counts rendered frames since the last updateData call, not game ticks.
     */
    private int tick = 0;
    private boolean gateOpen = false;
    private boolean gateSet = false;
    protected Player player;
    private NVL_GUI_Button BtnInitGate;
    private NVL_GUI_Button BtnGateControl;

    public FFD_Controller_Screen(FFD_Controller_Menu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.player = playerInventory.f_35978_;
        // SHIFT_Y is inherited. The background is drawn 10 pixels higher than the centred
        // position.
        SHIFT_Y = -10;
    }

    @Override
    protected void m_7856_() {
        // The GUI size is set before super.m_7856_() so the base class lays out with 139 x 164.
        this.f_97727_ = 139;
        this.f_97726_ = 164;
        super.m_7856_();
        // State is read before the buttons are built so their labels and enabled flag are current.
        // On the first init both button fields are still null, which is why updateData checks for
        // null.
        this.updateData();

        // Button 0 is always active. Button 1, created on the next line, is active only when the
        // field is set.
        BtnInitGate = addButton(0, 10, 10, 144, 18, getT(gateSet ? "ffd_btn_unset" : "ffd_btn_set"), true, this::clicked);
        BtnGateControl = addButton(1, 10, 28, 144, 18, getT(gateOpen ? "ffd_btn_close" : "ffd_btn_open"), gateSet, this::clicked);
    }

    private void updateData() {
        gateSet = ((FFD_Controller_Block_Entity) this.m_6262_().be).isSet();
        gateOpen = ((FFD_Controller_Block_Entity) this.m_6262_().be).isOpen();
        if (BtnGateControl != null) {
            BtnGateControl.m_93666_(getTc(gateOpen ? "ffd_btn_close" : "ffd_btn_open"));
            // Keeps button 1 enabled only while the field is set, as at creation.
            BtnGateControl.f_93623_ = gateSet;
        }
        if (BtnInitGate != null) {
            BtnInitGate.m_93666_(getTc(gateSet ? "ffd_btn_unset" : "ffd_btn_set"));
        }
        this.tick = 0;
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Centres the GUI. For example, a screen 428 wide with f_97726_ = 164 gives i = (428 -
        // 164) / 2 = 132.
        int i = (this.f_96543_ - this.f_97726_) / 2;
        int j = (this.f_96544_ - this.f_97727_) / 2;
        guiGraphics.m_280218_(CONTAINER_BACKGROUND, i, j + SHIFT_Y, 0, 0, this.f_97726_, this.f_97727_);
    }

    @Override
    protected void m_280003_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // no text painted here
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The post-increment means the check first succeeds when tick is 21. Counting from a reset
        // to 0, that happens on the 22nd frame, and updateData then sets tick back to 0.
        if (this.tick++ > 20) {
            this.updateData();
        }
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    /**
     * The command depends on the cached gateSet and gateOpen, so it can follow a state up to 22
     * frames old. The server decides what actually happens.
     */
    public void clicked(Button button) {
        if (button != null) {
            FFD_Controller_Block_Entity c = ((FFD_Controller_Block_Entity) this.m_6262_().be);
            // Only buttons made through addButton reach here, so the cast to NVL_GUI_Button holds.
            // Their ids are 0 and 1, and any other id sends nothing.
            int id = ((NVL_GUI_Button) button).getID();
            if (id == 0) {
                if (this.gateSet) {
                    c.sendToServer("us"); //Uninitialise
                } else {
                    c.sendToServer("sf"); // Set field
                }
            }
            if (id == 1) {
                if (this.gateOpen) {
                    c.sendToServer("cl"); //Close
                } else {
                    c.sendToServer("op"); // Open
                }
            }
        }
    }

}
