/*
 * Defines the block that fills an open door: a 4-pixel-thick wall whose orientation comes from
 * AXIS, with COLOR and TRANSPARENT properties. getState is the one place that builds a configured
 * state from a direction, a color and a transparency flag. Properties are copied from
 * Blocks.f_50185_, with a destroy time of -1 and a resistance of 5000000. The block is kept out of
 * the creative tab.
 */
package hu.tornetia.nvlforcefields.forge.blocks.force_field_door;

import hu.tornetia.nvlforcefields.forge.components.abstract_classes.NVL_Block_Abstract;
import hu.tornetia.nvlforcefields.forge.components.data_classes.NVL_Colors;
import hu.tornetia.nvlforcefields.forge.setup.registries.Block_Registry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

public class FFD_Field_Block extends NVL_Block_Abstract {
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.f_61364_; //x,z
    public static final EnumProperty<NVL_Colors> COLOR = EnumProperty.m_61587_(
            "color",
            NVL_Colors.class
    );
    public static final BooleanProperty TRANSPARENT = BooleanProperty.m_61465_("transparent");
    /**
     * Coordinates are in sixteenths of a block. The X shape spans the full length in x and is 4
     * thick in z (6 to 10); the Z shape is the same slab turned 90 degrees.
     */
    protected static final VoxelShape X_AXIS_AABB = Block.m_49796_(0.0D, 0.0D, 6.0D, 16.0D, 16.0D, 10.0D);
    protected static final VoxelShape Z_AXIS_AABB = Block.m_49796_(6.0D, 0.0D, 0.0D, 10.0D, 16.0D, 16.0D);

    public FFD_Field_Block() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50185_)
                .m_60913_(-1.0F, 5000000.0F)
                .m_222994_()
                .m_60918_(SoundType.f_56744_)
                .m_60955_());

        // Only AXIS is given a default here; COLOR and TRANSPARENT keep the builder's defaults.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(AXIS, Direction.Axis.X));

        setRegisterCreativeTab(false);
    }
    @NotNull
    public VoxelShape m_5940_(BlockState pState, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos, @NotNull CollisionContext pContext) {
        // Any axis other than Z falls back to the X shape.
        return  pState.m_61143_(AXIS) == Direction.Axis.Z ? Z_AXIS_AABB : X_AXIS_AABB;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // All three properties must be registered here for the m_61124_ calls in getState to
        // accept them.
        pBuilder.m_61104_(new Property[]{AXIS, COLOR, TRANSPARENT});
    }

    /**
     * The axis comes from the direction, so NORTH or SOUTH both give Z and the Z_AXIS_AABB shape.
     */
    public static BlockState getState(Direction dir, NVL_Colors color, boolean trans) {
        return Block_Registry.NVL_BLOCK_FFD_FIELD.block.get().m_49966_()
                .m_61124_(AXIS, dir.m_122434_())
                .m_61124_(COLOR, color)
                .m_61124_(TRANSPARENT, trans);

    }
}
