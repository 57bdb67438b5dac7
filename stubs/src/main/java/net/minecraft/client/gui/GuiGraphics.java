// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: a frame's drawing, kept as a list of what was drawn.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    public record Op(String kind, String text, int x1, int y1, int x2, int y2, int color) { }

    private static final Set<ResourceLocation> MISSING = new HashSet<>();
    public final List<Op> ops = new ArrayList<>();
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource(this);

    public void text(String text, int x, int y, int color) {
        // The recorded box assumes 6 pixels per character and 9 pixels of height, while the game's
        // font has glyphs of varying width.
        ops.add(new Op("text", text, x, y, x + text.length() * Font.GLYPH_WIDTH, y + 9, color));
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        text(text, x, y, color);
        return x + font.m_92895_(text);
    }

    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        text(text.text, x, y, color);
        return x + font.m_92724_(text);
    }

    /** A texture that is not on the class path is drawn as the missing texture, with a warning. */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        String path = "assets/" + texture.m_135827_() + "/" + texture.m_135815_();
        if (GuiGraphics.class.getClassLoader().getResource(path) == null && MISSING.add(texture)) {
            Main.print("[warn] missing texture " + texture);
        }
        ops.add(new Op("blit", texture.toString(), x, y, x + width, y + height, 0));
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        ops.add(new Op("fill", null, x1, y1, x2, y2, color));
    }

    public void m_280656_(int x1, int x2, int y, int color) {
        ops.add(new Op("line", null, x1, y, x2, y, color));
    }

    public void m_280315_(int x, int y1, int y2, int color) {
        ops.add(new Op("line", null, x, y1, x, y2, color));
    }

    public void m_280588_(int x1, int y1, int x2, int y2) {
        // Only a marker is recorded, and nothing is clipped, unlike the game, which limits drawing
        // to this rectangle until the scissor ends.
        ops.add(new Op("scissor", null, x1, y1, x2, y2, 0));
    }

    public void m_280618_() {
        ops.add(new Op("scissor_end", null, 0, 0, 0, 0, 0));
    }

    public PoseStack m_280168_() {
        return pose;
    }

    public MultiBufferSource.BufferSource m_280091_() {
        return bufferSource;
    }
}
