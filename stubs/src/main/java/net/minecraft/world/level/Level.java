// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: a level's blocks and block entities.
package net.minecraft.world.level;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.lighting.LevelLightEngine;
import net.minecraft.world.level.material.FluidState;

public abstract class Level implements BlockGetter {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(ResourceKey.<Level>m_135788_(new ResourceLocation("dimension")), new ResourceLocation("overworld"));

    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final LevelLightEngine lightEngine = new LevelLightEngine();

    protected Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }

    public ResourceKey<Level> m_46472_() {
        return f_46428_;
    }

    public Map<BlockPos, BlockState> blocks() {
        return Collections.unmodifiableMap(blocks);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        // Any position not in the map reads as air, with no build-height bound; the game gives
        // void air outside the build height.
        BlockState s = blocks.get(pos);
        return s == null ? Blocks.f_50016_.m_49966_() : s;
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return getExistingBlockEntity(pos);
    }

    /** As in the game, a server level hands out no block entity off the server thread. */
    public BlockEntity getExistingBlockEntity(BlockPos pos) {
        return f_46443_ || MinecraftServer.isServerThread() ? blockEntities.get(pos) : null;
    }

    public FluidState m_6425_(BlockPos pos) {
        Block b = m_8055_(pos).m_60734_();
        return b == Blocks.f_49990_ || b == Blocks.f_49991_ ? new FluidState(b.m_49966_()) : FluidState.EMPTY;
    }

    /**
     * Sets a block. A new block type drops the old block entity and, for an EntityBlock, creates
     * its own; flag 1 tells the neighbours (server only), flag 2 sends the change to clients.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old.equals(state)) return false;
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        BlockEntity be = blockEntities.get(pos);
        // The game also calls the old block's onRemove and the new one's onPlace, updates
        // neighbour shapes and light; none of that happens here.
        if (old.m_60734_() != state.m_60734_()) {
            if (be != null) {
                blockEntities.remove(pos);
                be.m_7651_();
            }
            if (state.m_60734_() instanceof EntityBlock eb) {
                BlockEntity nbe = eb.m_142194_(pos, state);
                if (nbe != null) {
                    nbe.m_142339_(this);
                    blockEntities.put(pos, nbe);
                }
            }
        } else if (be != null) {
            be.m_155250_(state);
        }
        if ((flags & 2) != 0) m_7260_(pos, old, state, flags);
        if (!f_46443_ && (flags & 1) != 0) updateNeighborsAt(pos, old.m_60734_());
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    public void updateNeighborsAt(BlockPos pos, Block changed) {
        // Neighbours are told in Direction.values() order; the game goes west, east, down, up,
        // north, south and first fires Forge's neighbour-notify event.
        for (Direction d : Direction.values()) {
            BlockPos n = pos.m_121945_(d);
            BlockState ns = m_8055_(n);
            ns.m_60734_().m_6861_(ns, this, n, changed, pos, false);
        }
    }

    /** A block change to send to the clients; the server's level queues it. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public boolean m_276867_(BlockPos pos) {
        for (Direction d : Direction.values()) {
            BlockState ns = m_8055_(pos.m_121945_(d));
            // Any neighbour whose block is a signal source counts; the game asks each neighbour
            // for its actual signal toward this position.
            if (ns.m_60734_().m_7899_(ns)) return true;
        }
        return false;
    }

    public int getLightEmission(BlockPos pos) {
        BlockState s = m_8055_(pos);
        return s.m_60734_().getLightEmission(s, this, pos);
    }

    public LevelLightEngine m_5518_() {
        return lightEngine;
    }

    public MinecraftServer m_7654_() {
        return null;
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

}
