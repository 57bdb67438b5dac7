// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: the font, with a fixed glyph width of 6.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class Font {
    public static final int GLYPH_WIDTH = 6;

    public int m_92895_(String text) {
        return text.length() * GLYPH_WIDTH;
    }

    public int m_92724_(FormattedCharSequence text) {
        return m_92895_(text.text);
    }

    public int m_92852_(FormattedText text) {
        return m_92895_(text.getString());
    }

    /** Draws into the buffer of a GuiGraphics, at the position the matrix gives. */
    public int m_272077_(Component text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                         MultiBufferSource buffer, DisplayMode mode, int backgroundColor, int packedLight) {
        Vector3f p = matrix.transformPosition(new Vector3f(x, y, 0.0F));
        if (buffer instanceof MultiBufferSource.BufferSource bs) bs.target().text(text.getString(), (int) p.x, (int) p.y, color);
        return (int) x + m_92852_(text);
    }

    public enum DisplayMode {
        NORMAL, SEE_THROUGH, POLYGON_OFFSET
    }
}
