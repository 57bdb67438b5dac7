/*
 * Defines the force-field door column block. It passes a property chain built from Blocks.f_50333_
 * to the two-state base class, and gives each placed column an FFD_Column_Block_Entity that
 * records which controller, if any, has claimed it.
 */
package hu.tornetia.nvlforcefields.forge.blocks.force_field_door.column;

import hu.tornetia.nvlforcefields.forge.blocks.common.NVL_Block_With_Two_States;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class FFD_Column_Block extends NVL_Block_With_Two_States implements EntityBlock {
    public FFD_Column_Block() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50333_).m_60999_().m_60978_(10.0F).m_60955_());
    }

    /**
     * Each column gets its own entity, which the frame scan uses to test isFree and to set the
     * controller.
     */
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {

        return new FFD_Column_Block_Entity(pos, state);
    }
}
