// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: the fluid at a position.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FluidState {
    public static final FluidState EMPTY = new FluidState(null);
    private final BlockState legacy;

    public FluidState(BlockState legacy) {
        this.legacy = legacy;
    }

    /** The block a fluid leaves when the block holding it is removed: the fluid, or air. */
    public BlockState m_76188_() {
        return legacy == null ? Blocks.f_50016_.m_49966_() : legacy;
    }
}
