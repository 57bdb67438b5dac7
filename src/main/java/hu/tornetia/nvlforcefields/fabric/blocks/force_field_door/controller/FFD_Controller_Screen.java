/*
 * Client screen for the controller with two buttons: button 0 sets or unsets the gate, and button
 * 1 opens or closes it. updateData copies isSet and isOpen from the block entity into flags and
 * relabels the buttons from them, and rendering calls it again every 22 frames. A click picks its
 * command from those cached flags and sends it through the entity's sendToServer, so labels and
 * commands follow the last refresh, not the live values.
 */
package hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.controller;

import hu.tornetia.nvlforcefields.fabric.components.abstract_classes.NVL_Screen_Abstract;
import hu.tornetia.nvlforcefields.fabric.components.gui.NVL_GUI_Button;
import hu.tornetia.nvlforcefields.fabric.components.interfaces.NVL_Interface_Logger;
import hu.tornetia.nvlforcefields.fabric.setup.NVL_Config;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;

public class FFD_Controller_Screen extends NVL_Screen_Abstract<FFD_Controller_ScreenHandler> implements NVL_Interface_Logger {
    /**
     * Counts render calls since the last updateData, which resets it to 0.
     */
    private int tick = 0;
    private boolean gateOpen = false;
    private boolean gateSet = false;
    protected class_1657 player;
    private NVL_GUI_Button BtnInitGate;
    private NVL_GUI_Button BtnGateControl;

    public FFD_Controller_Screen(FFD_Controller_ScreenHandler pMenu, class_1661 pPlayerInventory, class_2561 pTitle) {
        super(pMenu, pPlayerInventory, pTitle);

        player = pPlayerInventory.field_7546;
        SHIFT_Y = -10;
        BG = NVL_Config.GetID("textures/gui/ffd.png");
        field_2779 = 139;
        field_2792 = 164;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // updateData runs before the buttons exist, so its null checks skip relabeling and only
        // the flags are read; the buttons below then take their first labels from those flags.
        updateData();

        BtnInitGate = addButton(0, 10, 0, 144, 18, getTS(gateSet ? "ffd_btn_unset" : "ffd_btn_set"), true, this::clicked);
        // Button 1 starts enabled only when the gate is set; updateData keeps field_22763 in step
        // afterwards.
        BtnGateControl = addButton(1, 10, 18, 144, 18, getTS(gateOpen ? "ffd_btn_close" : "ffd_btn_open"), gateSet, this::clicked);
    }

    private void updateData() {
        logLine("updateData");

        gateSet = ((FFD_Controller_Block_Entity) BE).isSet();
        gateOpen = ((FFD_Controller_Block_Entity) BE).isOpen();

        if (BtnGateControl != null) {
            BtnGateControl.method_25355(getT(gateOpen ? "ffd_btn_close" : "ffd_btn_open"));
            BtnGateControl.field_22763 = gateSet;
        }

        if (BtnInitGate != null) {
            BtnInitGate.method_25355(getT(gateSet ? "ffd_btn_unset" : "ffd_btn_set"));
        }

        tick = 0;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The value is compared before it is incremented, so after a reset to 0 the check first
        // passes at 21, on the 22nd render call.
        if (tick++ > 20) {
            updateData();
        }

        super.method_25394(context, mouseX, mouseY, delta);
    }

    public void clicked(class_4185 button) {
        // A null button is ignored; any other must be an NVL_GUI_Button, as the cast requires.
        if (button != null) {
            FFD_Controller_Block_Entity c = ((FFD_Controller_Block_Entity) BE);
            int id = ((NVL_GUI_Button) button).getID();

            // For a set gate button 0 sends us, otherwise sf; button 1 sends cl for an open gate,
            // otherwise op.
            if (id == 0) {
                if (gateSet) {
                    c.sendToServer("us");
                } else {
                    c.sendToServer("sf");
                }
            }
            if (id == 1) {
                if (gateOpen) {
                    c.sendToServer("cl");
                } else {
                    c.sendToServer("op");
                }
            }
        }
    }
}
