// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: the type of a registry, named by registry keys.
package net.minecraft.core;

public interface Registry<T> {
}
