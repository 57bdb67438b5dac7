/*
 * Defines a full-cube field block with color and transparency state. getState starts from the
 * registered block's default state and overrides both properties. skipRendering hides faces shared
 * with neighbouring blocks of this same type, so a run of them draws only its outer surface. The
 * constructor calls setRegisterCreativeTab(false).
 */
package hu.tornetia.nvlforcefields.blocks.fffield;

import hu.tornetia.nvlforcefields.Setup.NVLBlockRegistry;
import hu.tornetia.nvlforcefields.components.base_classes.NVLBlock;
import hu.tornetia.nvlforcefields.components.data_classes.NVLColors;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class NVLFFFieldBlock extends NVLBlock {

    public static final EnumProperty<NVLColors> COLOR = EnumProperty.create("color", NVLColors.class);
    public static final BooleanProperty TRANSPARENT = BooleanProperty.create("transparent");

    public NVLFFFieldBlock(Properties pProperties) {
        super(pProperties);

        // BLACK is the default color; TRANSPARENT keeps the value any() picked.
        registerDefaultState(this.stateDefinition.any()
                .setValue(COLOR, NVLColors.BLACK));

        setRegisterCreativeTab(false);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.add(COLOR, TRANSPARENT);
    }

    /**
     * Reads the block from the registry, not from an instance, so the registry entry must already
     * be filled when this is called.
     */
    public static BlockState getState(NVLColors color, boolean trans) {
        return NVLBlockRegistry.NVL_Block_FFField.block.get().defaultBlockState()
                .setValue(COLOR, color)
                .setValue(TRANSPARENT, trans);
    }

    @Override
    public boolean skipRendering(BlockState pState, BlockState pAdjacentState, Direction pDirection) {
        // is(this) matches every state of this block, so two touching fields of different colors
        // or transparency also drop their shared face.
        return pAdjacentState.is(this) ? true : super.skipRendering(pState, pAdjacentState, pDirection);
    }
}
