// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: a text style (its colour).
package net.minecraft.network.chat;

public final class Style {
    public static final Style f_131099_ = new Style(null);
    private final Integer color;

    private Style(Integer color) {
        this.color = color;
    }

    public Style m_178520_(int rgb) {
        return new Style(rgb);
    }

    /** The colour as an RGB int, or null for the default colour. */
    public Integer color() {
        return color;
    }
}
