/*
 * The force-field column block, a block with state that also carries a block entity. Each placed
 * column gets its own FF_Column_Block_Entity, which holds the column's links.
 */
package hu.tornetia.nvlforcefields.forge.blocks.force_field.column;

import hu.tornetia.nvlforcefields.forge.blocks.common.NVL_Block_With_State;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class FF_Column_Block extends NVL_Block_With_State implements EntityBlock {
    public FF_Column_Block() {
        super(
                BlockBehaviour.Properties
                        .m_60926_(Blocks.f_50333_)
                        .m_60999_()
                        .m_60978_(10f)
                        .m_60955_()
        );
    }

    /**
     * Called for each block position and returns a new entity every time, so no column data is
     * shared between positions.
     */
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        return (new FF_Column_Block_Entity(pos, state));
    }
}
