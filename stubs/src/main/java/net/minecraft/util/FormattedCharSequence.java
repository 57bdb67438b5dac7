// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: text laid out for drawing.
package net.minecraft.util;

public final class FormattedCharSequence {
    public final String text;
    public final int color;

    public FormattedCharSequence(String text, int color) {
        this.text = text;
        this.color = color;
    }
}
