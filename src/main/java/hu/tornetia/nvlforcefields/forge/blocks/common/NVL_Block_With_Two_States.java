package hu.tornetia.nvlforcefields.forge.blocks.common;

import hu.tornetia.nvlforcefields.forge.components.data_classes.NVL_Active_States;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

/**
 * Adds an AXIS property next to STATE. The collision shape is a 4-unit-thick slab that stands
 * along the chosen axis.
 */
public class NVL_Block_With_Two_States extends NVL_Block_With_State {

    /**
     * Basic Custom State Block With Axis Orientation.
     * This Block implements the State Block. And it can exist in more states, for
     * example orientation
     *
     * @see BlockState
     */

    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.f_61364_;

    /**
     * Units are sixteenths of a block. The X shape spans the full x range with z from 6 to 10, and
     * the Z shape is the same turned a quarter.
     */
    protected static final VoxelShape X_AXIS_AABB = Block.m_49796_(0.0D, 0.0D, 6.0D, 16.0D, 16.0D, 10.0D);
    protected static final VoxelShape Z_AXIS_AABB = Block.m_49796_(6.0D, 0.0D, 0.0D, 10.0D, 16.0D, 16.0D);

    public NVL_Block_With_Two_States(BlockBehaviour.Properties props) {
        super(props);

        // Replaces the parent's default, which set only STATE, because AXIS also needs a default
        // value.
        m_49959_(f_49792_.m_61090_().m_61124_(AXIS, Direction.Axis.X).m_61124_(STATE, NVL_Active_States.NORMAL));

        setMaxStack(16);
    }

    // -------------------------
    // State definition
    // -------------------------

    /**
     * We add our block states to the state definition: AXIS and STATE.
     *
     * @param pBuilder The state builder object.
     */
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Both properties must be listed here, since this replaces the parent's definition rather
        // than extending it.
        pBuilder.m_61104_(AXIS, NVL_Block_With_State.STATE);
    }

    @NotNull
    @Override
    public VoxelShape m_5940_(BlockState pState, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos, @NotNull CollisionContext pContext) {
        // Every axis other than Z, including Y, uses the X shape.
        return pState.m_61143_(AXIS) == Direction.Axis.Z ? Z_AXIS_AABB : X_AXIS_AABB;
    }

    // -------------------------
    // External state handling
    // -------------------------

    public static void setState(Level level, BlockPos pos, NVL_Active_States newState, Direction.Axis direction) {
        if (level == null || level.f_46443_) return;
        BlockState state = level.m_8055_(pos);
        boolean update = false;
        if (state.m_61143_(STATE) != newState) {
            state = state.m_61124_(STATE, newState);
            update = true;
        }
        // The Y axis is not a valid orientation, it leaves the axis unchanged.
        if (direction != Direction.Axis.Y) {
            if (state.m_61143_(AXIS) != direction) {
                state = state.m_61124_(AXIS, direction);
                update = true;
            }
        }
        // A single write covers both changes, and nothing is written when neither changed.
        if (update) {
            level.m_7731_(pos, state, 3);
        }
    }
}
