package hu.tornetia.nvlforcefields.forge.blocks.force_field;

import hu.tornetia.nvlforcefields.forge.components.abstract_classes.NVL_Block_Abstract;
import hu.tornetia.nvlforcefields.forge.components.data_classes.NVL_Colors;
import hu.tornetia.nvlforcefields.forge.setup.registries.Block_Registry;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

import org.jetbrains.annotations.NotNull;

/**
 * Basic Force Field Block.
 */
public class FF_Field_Block extends NVL_Block_Abstract {

    /**
     * COLOR and TRANSPARENT together select how a placed field block looks.
     */
    public static final EnumProperty<NVL_Colors> COLOR = EnumProperty.m_61587_("color", NVL_Colors.class);
    public static final BooleanProperty TRANSPARENT = BooleanProperty.m_61465_("transparent");

    public FF_Field_Block() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_).m_60913_(-1.0F, 5E06F).m_60955_());

        m_49959_(f_49792_.m_61090_().m_61124_(COLOR, NVL_Colors.BLACK));
        // Kept out of the creative tab. FF_Node places these blocks into the world.
        setRegisterCreativeTab(false);
    }

    // ------------------------------------
    // State Machine Related
    // ------------------------------------

    /**
     * We add our block states to the state definition: COLOR and TRANSPARENT.
     *
     * @param pBuilder The state builder object.
     */
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(COLOR, TRANSPARENT);
    }

    /*
     * Returns the field block state with the given color and transparency.
     */
    public static BlockState getState(NVL_Colors color, boolean trans) {
        // Builds on the registered block's default state, so the result is valid for the field
        // block whichever instance calls this.
        return Block_Registry.NVL_BLOCK_FF_FIELD.block.get().m_49966_()
                .m_61124_(COLOR, color)
                .m_61124_(TRANSPARENT, trans);
    }

    // ---------------------------------------
    // Events
    // ---------------------------------------

    /**
     * Faces next to another field block are skipped to avoid
     * the creation of duplicated faces.
     */
    @Override
    public boolean m_6104_(@NotNull BlockState pState, BlockState pAdjacentState, @NotNull Direction pDirection) {
        // Only the block type is compared, so faces between field blocks of any color or
        // transparency are hidden.
        return pAdjacentState.m_60713_(this) || super.m_6104_(pState, pAdjacentState, pDirection);
    }

}
