/*
 * Base for the mod's container screens, giving text drawing, translation lookup and button
 * placement relative to the centred container area. addButton offsets positions from that centred
 * origin plus SHIFT_Y and registers the button with the screen. getT and getTc fetch "screen"
 * texts through NVL_Helper_Text_Utils, and the key handler adds an extra action before the default
 * handling.
 */
package hu.tornetia.nvlforcefields.forge.components.abstract_classes;

import hu.tornetia.nvlforcefields.forge.components.gui.NVL_GUI_Button;
import hu.tornetia.nvlforcefields.forge.components.helpers.NVL_Helper_Text_Utils;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

@SuppressWarnings({"unused"})
public abstract class NVL_Screen_Abstract<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {

    protected int SHIFT_X = 0;
    protected int SHIFT_Y = 0;

    public NVL_Screen_Abstract(T pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
    }

    // Right-aligns by starting the text its own width left of rightX: with rightX 100 and a width
    // of 30, the text starts at 70.
    protected void drawRight( GuiGraphics g, Font font, String text, int rightX, int y, int color) {
        int w = font.m_92895_(text);
        g.m_280488_( font, text, rightX-w, y, color);
    }

    protected void drawCenteredNoShadow(GuiGraphics pGuiGraphics, Font pFont, Component pText, int pX, int pY, int pColor) {
        FormattedCharSequence formattedcharsequence = pText.m_7532_();
        // Half the width is taken with integer division, so for pX 88 and width 41 the text starts
        // at 88-20=68.
        pGuiGraphics.m_280649_(pFont, formattedcharsequence, pX - pFont.m_92724_(formattedcharsequence) / 2, pY, pColor,false);
    }

    protected String getT(String key) {
        return getTc(key).getString();
    }

    protected Component getTc(String key) {
        return NVL_Helper_Text_Utils.getLTT("screen", key);
    }

    protected NVL_GUI_Button addButton(int newID, int x, int y, int w, int h, String key, boolean active, Button.OnPress clicked) {
        // Uses integer halves: with f_96543_ 400 and f_97726_ 176, left is 200-88=112, so an x of
        // 10 places the button at 122.
        int left = f_96543_ / 2 - f_97726_ / 2;
        int top = f_96544_ / 2 - f_97727_ / 2 + SHIFT_Y;
        NVL_GUI_Button btn = new NVL_GUI_Button(newID, left + x, top + y, w, h, Component.m_237115_(key), clicked);
        // Inactive buttons are still added and returned, so callers can switch them on later
        // through the returned reference.
        btn.f_93623_ = active;
        m_142416_(btn);
        return btn;
    }

    // Escape closes the container
    @Override
    public boolean m_7933_(int pKeyCode, int pScanCode, int pModifiers) {
        if (f_96541_ != null) {
            if (f_96541_.f_91074_ != null){
                if (pKeyCode == 256){
                    f_96541_.f_91074_.m_6915_();
                }
            }
        }
        // super runs in every case, including after the close call, so all other keys keep their
        // default handling.
        return super.m_7933_(pKeyCode, pScanCode, pModifiers);
    }

}
