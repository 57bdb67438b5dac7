// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: a screen and its widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    private final List<AbstractWidget> children = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public Component m_96636_() {
        return f_96539_;
    }

    public final void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        children.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        children.add(widget);
        return widget;
    }

    public List<AbstractWidget> m_6702_() {
        return Collections.unmodifiableList(children);
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget w : children) w.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Only Escape is handled; the game's screen also moves focus with Tab and the arrow keys.
        if (keyCode == 256) {
            m_7379_();
            return true;
        }
        return false;
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget w : children) {
            // Unlike the game, the widget that takes the click is not made focused or dragging.
            if (w.m_6375_(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    /** The wheel goes to the widget under the mouse. */
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        for (AbstractWidget w : children) {
            if (w.m_5953_(mouseX, mouseY)) return w.m_6050_(mouseX, mouseY, delta);
        }
        return false;
    }

    public void m_7861_() {
    }
}
