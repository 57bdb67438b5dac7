/*
 * Defines a thin, axis-aligned field block whose state holds a horizontal axis, a color and a
 * transparency flag. getState builds a complete state from a facing direction by keeping only that
 * direction's axis, so opposite facings share one state. getShape turns the axis into one of two
 * 4-pixel-thick slabs centred in the block. The constructor calls setRegisterCreativeTab(false).
 */
package hu.tornetia.nvlforcefields.blocks.ffdfield;

import hu.tornetia.nvlforcefields.Setup.NVLBlockRegistry;
import hu.tornetia.nvlforcefields.components.base_classes.NVLBlock;
import hu.tornetia.nvlforcefields.components.data_classes.NVLColors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

public class NVLFFDFieldBlock extends NVLBlock {

    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.HORIZONTAL_AXIS;
    public static final EnumProperty<NVLColors> COLOR = EnumProperty.create("color", NVLColors.class);
    public static final BooleanProperty TRANSPARENT = BooleanProperty.create("transparent");

    /**
     * Runs the full 0–16 length along X and covers only the middle 6–10 along Z, making a thin
     * wall; Z_AXIS_AABB is the same slab turned a quarter.
     */
    protected static final VoxelShape X_AXIS_AABB = Block.box(0.0D, 0.0D, 6.0D, 16.0D, 16.0D, 10.0D);
    protected static final VoxelShape Z_AXIS_AABB = Block.box(6.0D, 0.0D, 0.0D, 10.0D, 16.0D, 16.0D);

    public NVLFFDFieldBlock(Properties pProperties) {
        super(pProperties);

        // Only AXIS is pinned here; COLOR and TRANSPARENT keep whatever any() picked, so code that
        // needs a given color should build the state with getState.
        registerDefaultState(this.stateDefinition.any().setValue(AXIS, Direction.Axis.X));

        setRegisterCreativeTab(false);
    }

    @Override
    public @NotNull VoxelShape getShape(BlockState pState, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos, @NotNull CollisionContext pContext) {
        // HORIZONTAL_AXIS allows only X and Z, so every state that is not Z gets the X slab.
        return pState.getValue(AXIS) == Direction.Axis.Z ? Z_AXIS_AABB : X_AXIS_AABB;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // All three properties must be registered here, or the setValue calls in the constructor
        // and getState would throw.
        pBuilder.add(AXIS, COLOR, TRANSPARENT);
    }

    /**
     * The direction must be horizontal: UP or DOWN give axis Y, which HORIZONTAL_AXIS rejects. For
     * example, NORTH gives axis Z, which selects Z_AXIS_AABB.
     */
    public static BlockState getState(net.minecraft.core.Direction dir, NVLColors color, boolean trans) {
        return NVLBlockRegistry.NVL_Block_FFDField.block.get().defaultBlockState()
                .setValue(AXIS, dir.getAxis())
                .setValue(COLOR, color)
                .setValue(TRANSPARENT, trans);
    }

}
