/*
 * Draws the controller screen with two buttons: one sets up or tears down the controller, and one
 * opens or closes the field. Labels and the enabled state come from the block entity's isSet and
 * isOpen, read at init and again on a render-call counter. Clicks send the matching two-letter
 * command to the server.
 */
package hu.tornetia.nvlforcefields.fabric.blocks.force_field.controller;

import hu.tornetia.nvlforcefields.fabric.components.abstract_classes.NVL_Screen_Abstract;
import hu.tornetia.nvlforcefields.fabric.components.gui.NVL_GUI_Button;
import hu.tornetia.nvlforcefields.fabric.components.interfaces.NVL_Interface_Logger;
import hu.tornetia.nvlforcefields.fabric.setup.NVL_Config;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;

public class FF_Controller_Screen extends NVL_Screen_Abstract<FF_Controller_ScreenHandler> implements NVL_Interface_Logger {
    protected class_1657 player;
    private int tick = 0;
    private boolean gateOpen = false;
    private boolean gateSet = false;

    private NVL_GUI_Button BtnInitGate, BtnGateControl;

    public FF_Controller_Screen(FF_Controller_ScreenHandler pMenu, class_1661 pPlayerInventory, class_2561 pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        this.player = pPlayerInventory.field_7546;
        SHIFT_Y = -10;
        BG = NVL_Config.GetID("textures/gui/ff.png");
        field_2779 = 139;
        field_2792 = 186;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Flags are read before the buttons exist, so the first labels match; updateData skips the
        // button updates while they are still null.
        updateData();
        BtnInitGate = this.addButton(0, 10, 0, 166, 18,
                getTS(gateSet ? "ff_btn_unset" : "ff_btn_set"), true, this::clicked);
        // The open/close button starts disabled unless the controller is set up.
        BtnGateControl = this.addButton(1, 10, 18, 166, 18,
                getTS(gateOpen ? "ff_btn_close" : "ff_btn_open"), gateSet, this::clicked);
    }

    private void updateData() {
        gateSet = ((FF_Controller_Block_Entity) BE).isSet();
        gateOpen = ((FF_Controller_Block_Entity) BE).isOpen();
        if (BtnGateControl != null) {
            BtnGateControl.method_25355(getT(gateOpen ? "ff_btn_close" : "ff_btn_open"));
            BtnGateControl.field_22763 = gateSet;
        }
        if (BtnInitGate != null) {
            BtnInitGate.method_25355(getT(gateSet ? "ff_btn_unset" : "ff_btn_set"));
        }
        tick = 0;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // tick is compared before it is incremented: values 0 to 20 pass, and the 22nd call sees
        // 21 and refreshes, which resets tick to 0, so the refresh rate follows the frame rate.
        if (tick++ > 20) {
            updateData();
        }
        super.method_25394(context, mouseX, mouseY, delta);
    }


    /////////////// LOGIC /////////////////

    public void clicked(class_4185 button) {
        if (button != null) {
            FF_Controller_Block_Entity c = (FF_Controller_Block_Entity) BE;
            int id = ((NVL_GUI_Button) button).getID();
            // Button 0 toggles set-up and button 1 toggles opening. The command is chosen from the
            // flags of the last refresh, which can be up to one refresh behind the entity.
            if (id == 0) {
                if (gateSet) c.sendToServer("us");
                else c.sendToServer("sf");
            }

            if (id == 1) {
                if (gateOpen) c.sendToServer("cl");
                else c.sendToServer("op");
            }
        }
    }
}
