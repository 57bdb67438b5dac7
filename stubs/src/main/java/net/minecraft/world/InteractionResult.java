// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: the result of an interaction.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL
}
