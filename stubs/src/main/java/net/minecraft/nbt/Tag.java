// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: a named-binary-tag value.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
