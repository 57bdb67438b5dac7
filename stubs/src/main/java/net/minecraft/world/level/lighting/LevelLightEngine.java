// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: the light engine. Light here is read
// straight from each block's emission, so a re-check has nothing to recompute.
package net.minecraft.world.level.lighting;

import net.minecraft.core.BlockPos;

public class LevelLightEngine {
    public void m_7174_(BlockPos pos) {
    }
}
