// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: a registry of game objects by id.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface Registry<T> {
    T get(ResourceLocation id);

    ResourceLocation getKeyOf(T value);
}
