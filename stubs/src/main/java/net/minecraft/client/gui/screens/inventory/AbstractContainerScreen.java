// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: a screen over a menu and its slots.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97735_;
    protected int f_97736_;
    protected final T f_97732_;
    protected final Inventory f_169604_;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_169604_ = playerInventory;
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    public T m_6262_() {
        return f_97732_;
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Only the title is drawn; the game's screen also draws the player inventory's title.
        graphics.m_280488_(f_96547_, f_96539_.getString(), f_97735_ + 8, f_97736_ + 6, 4210752);
    }

    /** Background, widgets, the active slots' items, then the labels. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        for (Slot s : f_97732_.f_38839_) {
            if (s.m_6659_() && !s.m_7993_().m_41619_()) {
                graphics.ops.add(new GuiGraphics.Op("item", s.m_7993_().m_41720_().toString(), f_97735_ + s.f_40220_, f_97736_ + s.f_40221_, f_97735_ + s.f_40220_ + 16, f_97736_ + s.f_40221_ + 16, 0));
            }
        }
        m_280003_(graphics, mouseX, mouseY);
    }

    /** The hover name of the slot under the mouse. */
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        Slot s = slotAt(mouseX, mouseY);
        // Only the hover name is drawn; the game shows the item's full tooltip.
        if (s != null && !s.m_7993_().m_41619_()) graphics.text(s.m_7993_().m_41786_().getString(), mouseX + 12, mouseY - 12, -1);
    }

    public Slot slotAt(double mouseX, double mouseY) {
        for (Slot s : f_97732_.f_38839_) {
            int x = f_97735_ + s.f_40220_;
            int y = f_97736_ + s.f_40221_;
            if (s.m_6659_() && mouseX >= x - 1 && mouseX < x + 17 && mouseY >= y - 1 && mouseY < y + 17) return s;
        }
        return null;
    }

    @Override
    public void m_7379_() {
        f_96541_.f_91074_.m_6915_();
        super.m_7379_();
    }

    /** A click no widget takes goes to the slot under the mouse; one outside the window, as slot -999. */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (super.m_6375_(mouseX, mouseY, button)) return true;
        Slot s = slotAt(mouseX, mouseY);
        boolean outside = mouseX < f_97735_ || mouseY < f_97736_ || mouseX >= f_97735_ + f_97726_ || mouseY >= f_97736_ + f_97727_;
        if (s == null && !outside) return false;
        // The game also picks a click type here (shift-click moves the stack, double-click
        // gathers, drags spread); this sends every click as the bare button.
        f_96541_.slotClicked(f_97732_.f_38840_, outside ? -999 : s.f_40219_, button);
        return true;
    }
}
