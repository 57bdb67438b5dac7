/*
 * Defines the force-field controller block, a panel four pixels thick whose block state carries a
 * gate state and a horizontal axis. The gate state decides explosion resistance, hand-mining
 * progress and light level, and the static setState lets other code change both properties on the
 * server. Right-clicking on the server opens the block entity's menu. Breaking by a player or by
 * an explosion first calls breakNotify on the block entity, then lets the parent class remove the
 * block.
 */
package hu.tornetia.nvlforcefields.blocks.ffdcontroller;

import hu.tornetia.nvlforcefields.Setup.NVLBlockRegistry;
import hu.tornetia.nvlforcefields.components.base_classes.NVLBlockContainer;
import hu.tornetia.nvlforcefields.components.data_classes.NVLGateStates;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

public class NVLFFDControllerBlock extends NVLBlockContainer {

    /**
     * Explosion resistance while the gate state is NORMAL.
     */
    private final static float EXPLOSIONRESISTANCENORMAL = 5f;
    /**
     * Explosion resistance in any other gate state: 60 * 60 * 1000 = 3,600,000.
     */
    private final static float EXPLOSIONRESISTANCEACTIVE = 60f * 60 * 1000;
    /**
     * Gate state of the block. Any value other than NORMAL counts as active for resistance, mining
     * and light.
     */
    public static EnumProperty<NVLGateStates> PGSTATE = EnumProperty.create("pgstate", NVLGateStates.class);
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.HORIZONTAL_AXIS;



    /**
     * Spans the full block along x and only 6 to 10 pixels along z; Z_AXIS_AABB is the same panel
     * turned a quarter.
     */
    protected static final VoxelShape X_AXIS_AABB = Block.box(0.0, 0.0, 6.0, 16.0, 16.0, 10.0);
    protected static final VoxelShape Z_AXIS_AABB = Block.box(6.0, 0.0, 0.0, 10.0, 16.0, 16.0);


    public NVLFFDControllerBlock(BlockBehaviour.Properties props) {
        super(props);
        // New blocks start along the X axis in the NORMAL state.
        registerDefaultState(this.stateDefinition.any().setValue(AXIS, Direction.Axis.X).setValue(PGSTATE, NVLGateStates.NORMAL));
        setMaxStack(16);
    }

    @NotNull
    public VoxelShape getShape(BlockState pState, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos, @NotNull CollisionContext pContext) {
        // AXIS holds only horizontal axes, so the default branch covers X.
        return switch (pState.getValue(AXIS)) {
            case Z -> Z_AXIS_AABB;
            default -> X_AXIS_AABB;
        };
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Both properties must be registered here, or the setValue calls in the constructor would
        // throw.
        pBuilder.add(PGSTATE, AXIS);
    }


    /**
     * Does nothing on the client or with a null level. A Y axis is skipped because AXIS
     * accepts only horizontal axes. The block is rewritten with UPDATE_ALL only when a value
     * changed, so repeated calls cause no extra block updates.
     */
    public static void setState(Level level, BlockPos pos, NVLGateStates newState, Direction.Axis axis){
        if (level!=null && !level.isClientSide) {
            boolean update = false;
            BlockState state = level.getBlockState(pos);
            if (state.getValue(PGSTATE) != newState) {
                state = state.setValue(PGSTATE, newState);
                update = true;
            }
            if (axis!= Direction.Axis.Y && state.getValue(AXIS) != axis) {
                state = state.setValue(AXIS, axis);
                update = true;
            }
            if (update) {
                level.setBlock(pos, state, Block.UPDATE_ALL);
            }

        }

    }

    @Override
    public BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new NVLFFDControllerBlockEntity(pos, state);
    }


    public void onBlockExploded(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Explosion explosion) {
        {
            // Called before the parent removes the block, so the block entity is still there to be
            // told.
            final BlockEntity be = level.getExistingBlockEntity(pos);
            if (be instanceof NVLFFDControllerBlockEntity) {
                ((NVLFFDControllerBlockEntity) be).breakNotify();
            } else {
                logLine("onBlockExploded:wrong:" + be);
            }
            super.onBlockExploded(state, level, pos, explosion);
        }
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        final BlockEntity be = level.getExistingBlockEntity(pos);
        if (be instanceof NVLFFDControllerBlockEntity) {
            ((NVLFFDControllerBlockEntity) be).breakNotify();
        } else {
            logLine("onDestroyedByPlayer:wrong:" + be);
        }
        // The block entity is told first, while it still exists; the parent call then does the
        // actual removal.
        return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
    }

    @Override
    @NotNull
    protected InteractionResult useWithoutItem(@NotNull BlockState pState, Level pLevel, @NotNull BlockPos pPos, @NotNull Player pPlayer, @NotNull BlockHitResult pHitResult) {
        // The menu is opened on the server only. Both sides return SUCCESS, so the click is
        // consumed on the client as well.
        if (!pLevel.isClientSide) {
            BlockEntity be = pLevel.getBlockEntity(pPos);
            if (be instanceof NVLFFDControllerBlockEntity) {
                NVLFFDControllerBlockEntity cbe = (NVLFFDControllerBlockEntity) be;
                // The block position is sent with the menu so the client can find the same block
                // entity.
                if (pPlayer instanceof ServerPlayer sp)
                    sp.openMenu(cbe, pPos);
            } else {
                logLine("Wring type: " + be.getClass().getCanonicalName());
            }
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public float getExplosionResistance(BlockState state, BlockGetter level, BlockPos pos, Explosion explosion) {
        float f;
        // Only the registered controller block reads PGSTATE here; states of any other block fall
        // back to the parent's resistance.
        if (state.getBlock().equals(NVLBlockRegistry.NVL_Block_FFDController.block.get())) {
            f = state.getValue(PGSTATE) == NVLGateStates.NORMAL ? EXPLOSIONRESISTANCENORMAL : EXPLOSIONRESISTANCEACTIVE;
        } else {
            f = super.getExplosionResistance(state,level,pos,explosion);
        }
        return f;
    }

    public float getDestroyProgress(BlockState pState, @NotNull Player pPlayer, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos) {
        // A non-NORMAL state returns 0, so hand mining makes no progress and the block can't be
        // broken that way while active.
        return pState.getValue(PGSTATE) == NVLGateStates.NORMAL ? super.getDestroyProgress(pState, pPlayer, pLevel, pPos) : 0;
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        // Light level 4 in any active state, 0 in NORMAL.
        return state.getValue(PGSTATE) == NVLGateStates.NORMAL ? 0 : 4;
    }
}
