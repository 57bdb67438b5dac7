// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: sound categories.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER, BLOCKS, PLAYERS
}
