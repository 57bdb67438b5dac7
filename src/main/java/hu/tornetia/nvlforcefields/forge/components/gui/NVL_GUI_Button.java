/*
 * A Button with the given position, size, label and press handler, which also carries an integer
 * id that is fixed at construction and read back through getID.
 */
package hu.tornetia.nvlforcefields.forge.components.gui;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class NVL_GUI_Button extends Button {
    private final int id;

    public NVL_GUI_Button(int newID, int pX, int pY, int pWidth, int pHeight, Component pMessage, OnPress pOnPress) {
        super(pX, pY, pWidth, pHeight, pMessage, pOnPress, Button.f_252438_);
        this.id = newID;
    }

    public int getID() {
        return id;
    }
}
