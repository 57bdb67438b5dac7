// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: text that can be read as a string.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
