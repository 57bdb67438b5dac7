/*
 * Extends class_4185 with an integer id that getID returns, passing class_4185.field_40754 as the
 * last superclass argument.
 */
package hu.tornetia.nvlforcefields.fabric.components.gui;

import net.minecraft.class_2561;
import net.minecraft.class_4185;

public class NVL_GUI_Button
        extends class_4185 {
    private final int id;
    public NVL_GUI_Button(int newID,int pX, int pY, int pWidth, int pHeight,
                          class_2561 pMessage, class_4241 pOnPress
                          ) {
        super(pX, pY, pWidth, pHeight, pMessage, pOnPress, class_4185.field_40754);
        this.id = newID;
    }
    public int getID(){
        return id;
    }
}
