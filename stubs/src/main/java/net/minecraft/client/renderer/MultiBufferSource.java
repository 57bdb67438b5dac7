// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: where text is drawn to.
package net.minecraft.client.renderer;

import net.minecraft.client.gui.GuiGraphics;

public interface MultiBufferSource {
    record BufferSource(GuiGraphics target) implements MultiBufferSource {
    }
}
