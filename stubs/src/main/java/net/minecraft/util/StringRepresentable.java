// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: a value with a serialized name.
package net.minecraft.util;

public interface StringRepresentable {
    String m_7912_();
}
