/*
 * Defines a thin wall-like column block whose state holds a horizontal axis and a gate state.
 * While the gate state is NORMAL it behaves as an ordinary block. In any other state it cannot be
 * mined, has very high explosion resistance and gives off light. The static setState lets the
 * block entity change both properties on the server. Before an explosion or a player removes the
 * block, the block entity is told so it can notify its linked controller.
 */
package hu.tornetia.nvlforcefields.blocks.ffdcolumn;

import hu.tornetia.nvlforcefields.Setup.NVLBlockRegistry;
import hu.tornetia.nvlforcefields.components.base_classes.NVLBlock;
import hu.tornetia.nvlforcefields.components.data_classes.NVLGateStates;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

public class NVLFFDColumnBlock extends NVLBlock implements EntityBlock {
    private final static float EXPLOSIONRESISTANCENORMAL = 5;
    private final static float EXPLOSIONRESISTANCEACTIVE = 3600000;

    public static EnumProperty<NVLGateStates> PGSTATE = EnumProperty.create("pgstate", NVLGateStates.class);
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.HORIZONTAL_AXIS;
    /**
     * Sizes are in sixteenths of a block. The X shape spans the full width along x and is 4 units
     * thick in z, from 6 to 10, so it is centred. The Z shape is the same turned by 90 degrees.
     */
    protected static final VoxelShape X_AXIS_AABB = Block.box(0.0D, 0.0D, 6.0D, 16.0D, 16.0D, 10.0D);
    protected static final VoxelShape Z_AXIS_AABB = Block.box(6.0D, 0.0D, 0.0D, 10.0D, 16.0D, 16.0D);


    public NVLFFDColumnBlock(BlockBehaviour.Properties props) {
        super(props);
        // New blocks start along X in NORMAL state.
        registerDefaultState(this.stateDefinition.any().setValue(AXIS, Direction.Axis.X).setValue(PGSTATE, NVLGateStates.NORMAL));
        setMaxStack(16);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.add(AXIS, PGSTATE);
    }

    @Override
    public VoxelShape getShape(BlockState pState, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos, @NotNull CollisionContext pContext) {
        // Only Z uses the Z shape, and X, the only other horizontal value, uses the X shape.
        return pState.getValue(AXIS) == Direction.Axis.Z ? Z_AXIS_AABB : X_AXIS_AABB;
    }

    /**
     * The block at pos must carry these properties, because getValue throws for a state that lacks
     * them. Passing Axis.Y means "keep the current axis", since HORIZONTAL_AXIS cannot hold Y.
     */
    public static void setState(Level level, BlockPos pos, NVLGateStates newState, Direction.Axis axis) {
        if (level == null || level.isClientSide) return;

        boolean update = false;

        BlockState state = level.getBlockState(pos);
        if (state.getValue(PGSTATE) != newState) {
            state = state.setValue(PGSTATE, newState);
            update = true;
        }
        if (axis != Direction.Axis.Y && state.getValue(AXIS) != axis) {
            state = state.setValue(AXIS, axis);
            update = true;
        }

        // Writes at most once, and only when something changed, with UPDATE_ALL so neighbours and
        // clients see it. For example, NORMAL with Y on an INACTIVE, Z-axis block changes only the
        // gate state.
        if (update) level.setBlock(pos, state, Block.UPDATE_ALL);
    }

    @Override
    public BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new NVLFFDColumnBlockEntity(pos, state);
    }

    @Override
    public void onBlockExploded(BlockState state, Level level, BlockPos pos, Explosion explosion) {
        // Uses getExistingBlockEntity so that no block entity is created during the check.
        BlockEntity be = level.getExistingBlockEntity(pos);
        if ( be instanceof NVLFFDColumnBlockEntity) {
            ((NVLFFDColumnBlockEntity)be).breakNotify();
        } else {
            logLine("onBlockExploded:wrong:" + be);
        }
        // Notification comes before super, which removes the block and its block entity.
        super.onBlockExploded(state, level, pos, explosion);
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        BlockEntity be = level.getExistingBlockEntity(pos);
        if ( be instanceof NVLFFDColumnBlockEntity) {
            ((NVLFFDColumnBlockEntity)be).breakNotify();
        } else {
            logLine("onDestroyedByPlayer:wrong:" + be);
        }

        return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
    }

    @Override
    public float getExplosionResistance(BlockState state, BlockGetter level, BlockPos pos, Explosion explosion) {
        float f;
        // Applies only to the registered column block, and any other block keeps the default
        // resistance.
        if (state.getBlock().equals(NVLBlockRegistry.NVL_Block_FFDColumn.block.get())) {
            // NORMAL gives 5, and every other gate state gives 3600000.
            f = state.getValue(PGSTATE) == NVLGateStates.NORMAL ?
                    EXPLOSIONRESISTANCENORMAL : EXPLOSIONRESISTANCEACTIVE;
        } else {
            f = super.getExplosionResistance(state, level, pos, explosion);
        }
        return f;
    }

    @Override
    public float getDestroyProgress(BlockState pState, @NotNull Player pPlayer, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos) {
        // A progress of 0 per tick means the block never breaks by mining while it is not NORMAL.
        return pState.getValue(PGSTATE) == NVLGateStates.NORMAL ? super.getDestroyProgress(pState, pPlayer, pLevel, pPos) : 0;
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        // glow if not normal state
        return state.getValue(PGSTATE) == NVLGateStates.NORMAL ? 0 : 4;
    }

}
