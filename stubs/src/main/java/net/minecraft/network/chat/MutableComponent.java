// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: a literal or translatable component.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String literal;
    private final String key;
    private Style style = Style.f_131099_;

    MutableComponent(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    public MutableComponent m_6270_(Style newStyle) {
        style = newStyle;
        return this;
    }

    @Override
    public Style m_7383_() {
        return style;
    }

    /** The translation key, or null for a literal. */
    public String key() {
        return key;
    }

    @Override
    public String getString() {
        return key == null ? literal : Language.m_128107_().m_6834_(key);
    }

    @Override
    public String toString() {
        return getString();
    }
}
