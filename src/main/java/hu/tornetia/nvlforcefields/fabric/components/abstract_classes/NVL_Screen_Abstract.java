/*
 * Base container screen for NVL_ScreenHandler menus with a 256 by 256 background. It keeps the
 * menu's block entity in BE, draws BG at the screen origin plus SHIFT_X and SHIFT_Y, and draws
 * nothing in method_2388. After the normal render it also calls method_2380. The E key is blocked
 * from the superclass, and addButton places buttons relative to the screen origin. The class also
 * has small helpers for translated screen text and for drawing left-aligned or centred strings.
 */
package hu.tornetia.nvlforcefields.fabric.components.abstract_classes;

import hu.tornetia.nvlforcefields.fabric.components.gui.NVL_GUI_Button;
import hu.tornetia.nvlforcefields.fabric.components.gui.NVL_ScreenHandler;
import hu.tornetia.nvlforcefields.fabric.components.helpers.NVL_Helper_Text_Utils;
import hu.tornetia.nvlforcefields.fabric.components.interfaces.NVL_Interface_Logger;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;

import org.lwjgl.glfw.GLFW;

/**
 * Generic base to reduce copy code amount inside all extended abstract classes.
 * @param <T> Container inheriting ScreenHandler. Please only use {@link NVL_ScreenHandler}
 */
public abstract class NVL_Screen_Abstract<T extends NVL_ScreenHandler> extends class_465<T>
        implements NVL_Interface_Logger {

    /**
     * BG is static, so it is shared by every subclass, and the last one to assign it sets it for
     * all of them.
     */
    protected static class_2960 BG;
    protected int SHIFT_X=0;
    protected int SHIFT_Y=0;

    protected class_2586 BE; // Screen can hold an accessor to BlockEntity

    public NVL_Screen_Abstract(T pMenu, class_1661 pPlayerInventory, class_2561 pTitle) {
        super(pMenu,pPlayerInventory,pTitle);
        BE= pMenu.be;

        // These two values also become the width and height of the BG blit in method_2389.
        this.field_2792=256;
        this.field_2779=256;
    }

    protected class_2561 getT(String key){
        return NVL_Helper_Text_Utils.getLTT("screen",key);
    }

    protected String getTS(String key){
        return NVL_Helper_Text_Utils.getLTT("screen",key).getString();
    }

    // Draws the text horizontally centered on x
    protected void dtc(class_332 pg, class_327 font, String value, int x, int y, int color){
        // Centres using integer division: a 41 px wide string at x=100 starts at 100-20=80, so odd
        // widths lean one pixel right. The last argument stays false for both dtc and dtl.
        pg.method_51433(font, value, x - (font.method_1727(value) / 2), y, color, false);
    }

    protected void dtl(class_332 pg, class_327 font, String value, int x, int y, int color){
        pg.method_51433(font, value, x, y, color, false);
    }

    /**
     * The empty body replaces the superclass version, so nothing is drawn here unless a subclass
     * overrides it.
     */
    protected void method_2388(class_332 context, int mouseX, int mouseY) {}

    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        context.method_25302(BG, this.field_2776 + SHIFT_X, this.field_2800 + SHIFT_Y, 0, 0, this.field_2792, this.field_2779);
    }

    @Override
    public void method_25394(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        super.method_25394(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        // Runs after super, so whatever method_2380 draws appears on top of the rest of the
        // screen.
        this.method_2380(pGuiGraphics, pMouseX, pMouseY);
    }

    @Override
    public boolean method_25404(int keyCode, int pScanCode, int pModifiers) {
        // Returns false without calling super, so the superclass never handles E, whatever the
        // modifiers.
        if (keyCode == GLFW.GLFW_KEY_E) {
            return false;
        }
        return super.method_25404(keyCode, pScanCode, pModifiers);
    }

    protected NVL_GUI_Button addButton(int newID, int x, int y, int w, int h, String text, boolean active, class_4185.class_4241 clicked){
        // The origin is read at call time. Buttons stay at these absolute positions and do not
        // follow later changes to field_2776 or field_2800.
        int left = this.field_2776;
        int top = this.field_2800;

        NVL_GUI_Button btn = new NVL_GUI_Button(
                newID,
                left + x, top + y, w, h,
                class_2561.method_43471(text), clicked);
        // An inactive button is still added and rendered.
        btn.field_22763=active;
        method_37063(btn);
        return btn;
    }



}
