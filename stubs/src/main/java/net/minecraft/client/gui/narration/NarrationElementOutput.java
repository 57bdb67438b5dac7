// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: where a widget's narration goes.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
