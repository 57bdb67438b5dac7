// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: an explosion.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class Explosion {
    private final Level level;
    private final double x;
    private final double y;
    private final double z;
    private final float radius;

    public Explosion(Level level, double x, double y, double z, float radius) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
    }

    /**
     * Asks each block in reach for its resistance: the blast loses 0.75 a block of distance and
     * (resistance + 0.3) * 0.3 at the block itself; the blocks it still reaches are blown up
     * through their onBlockExploded hook. Returns how many were.
     */
    public int explode() {
        List<BlockPos> toBlow = new ArrayList<>();
        int r = (int) Math.ceil(radius);
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    BlockPos pos = new BlockPos((int) Math.floor(x) + dx, (int) Math.floor(y) + dy, (int) Math.floor(z) + dz);
                    BlockState state = level.m_8055_(pos);
                    if (state.m_60795_()) continue;
                    double d = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    float resistance = state.m_60734_().getExplosionResistance(state, level, pos, this);
                    if (radius - d * 0.75D - (resistance + 0.3D) * 0.3D > 0.0D) toBlow.add(pos);
                }
            }
        }
        for (BlockPos pos : toBlow) {
            BlockState state = level.m_8055_(pos);
            if (!state.m_60795_()) state.m_60734_().onBlockExploded(state, level, pos, this);
        }
        return toBlow.size();
    }
}
