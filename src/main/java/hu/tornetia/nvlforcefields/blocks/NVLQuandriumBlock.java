/*
 * A block with no behaviour of its own; all of it comes from NVLBlock and the given properties.
 */
package hu.tornetia.nvlforcefields.blocks;

import hu.tornetia.nvlforcefields.components.base_classes.NVLBlock;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class NVLQuandriumBlock extends NVLBlock {

    public NVLQuandriumBlock(BlockBehaviour.Properties props) {
        super(props);
    }

}
