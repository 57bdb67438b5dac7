// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: a block's behaviour and properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** 0 for an unbreakable block (destroy time -1); otherwise 1 / time / 30 with the right tool, / 100 without. */
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        float time = properties.destroyTime;
        if (time == -1.0F) return 0.0F;
        if (time == 0.0F) return 1.0F;
        // The divisor comes from the block's own requires-tool flag, not from the player's tool,
        // and the player's dig speed is ignored. So a block with destroy time 1.5 that needs a
        // tool gives 1 / 1.5 / 100 ≈ 0.0067 for every player. The game divides the player's dig
        // speed by the time, and uses 30 whenever that player's tool is right for the block.
        return 1.0F / time / (properties.requiresCorrectTool ? 100.0F : 30.0F);
    }

    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return VoxelShape.BLOCK;
    }

    public boolean m_6104_(BlockState state, BlockState adjacent, net.minecraft.core.Direction direction) {
        return false;
    }

    public float m_7325_() {
        return properties.explosionResistance;
    }

    public static class Properties {
        float destroyTime;
        float explosionResistance;
        boolean requiresCorrectTool;
        boolean canOcclude = true;
        SoundType soundType = SoundType.STONE;

        public static Properties m_284310_() {
            return new Properties();
        }

        public static Properties m_60926_(BlockBehaviour other) {
            Properties p = new Properties();
            p.destroyTime = other.properties.destroyTime;
            p.explosionResistance = other.properties.explosionResistance;
            p.requiresCorrectTool = other.properties.requiresCorrectTool;
            p.canOcclude = other.properties.canOcclude;
            p.soundType = other.properties.soundType;
            return p;
        }

        public Properties m_60999_() {
            requiresCorrectTool = true;
            return this;
        }

        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        public Properties m_60913_(float destroy, float resistance) {
            destroyTime = destroy;
            explosionResistance = Math.max(0.0F, resistance);
            return this;
        }

        public Properties m_60955_() {
            canOcclude = false;
            return this;
        }

        public Properties m_222994_() {
            return this;
        }

        public Properties m_60918_(SoundType sound) {
            soundType = sound;
            return this;
        }
    }
}
