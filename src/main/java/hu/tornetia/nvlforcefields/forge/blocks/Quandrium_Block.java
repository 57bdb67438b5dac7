/*
 * A plain block type with no behaviour of its own, whose properties are derived from an existing
 * vanilla block's properties and passed to the shared base block.
 */
package hu.tornetia.nvlforcefields.forge.blocks;

import hu.tornetia.nvlforcefields.forge.components.abstract_classes.NVL_Block_Abstract;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Basic Quandrium Block.
 *
 * @see NVL_Block_Abstract
 */
public class Quandrium_Block extends NVL_Block_Abstract {

    public Quandrium_Block() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60999_());
    }

}
