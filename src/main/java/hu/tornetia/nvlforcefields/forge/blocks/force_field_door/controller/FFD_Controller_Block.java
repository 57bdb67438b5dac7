/*
 * Backs the force field door controller: each placed block gets an FFD_Controller_Block_Entity,
 * and using the block opens that entity's menu for the player. The screen is opened only where
 * level.f_46443_ is false, and the block's position goes along with it so the receiving side can
 * find the same block entity again.
 */
package hu.tornetia.nvlforcefields.forge.blocks.force_field_door.controller;

import hu.tornetia.nvlforcefields.forge.blocks.common.NVL_Block_With_Two_States;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;

public class FFD_Controller_Block extends NVL_Block_With_Two_States implements EntityBlock {
    public FFD_Controller_Block() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                .m_60999_()
                .m_60978_(10.0F)
                .m_60955_());
    }

    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new FFD_Controller_Block_Entity(pos, state);
    }

    @Override
    public InteractionResult onUseEvent(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // The menu is opened only when level.f_46443_ is false. On the other side this branch does
        // nothing.
        if (!level.f_46443_) {
            if (level.m_7702_(pos) instanceof FFD_Controller_Block_Entity cbe) {
                // NetworkHooks writes pos into the extra data buffer; FFD_Controller_Menu's buffer
                // constructor reads that BlockPos back to find the block entity. No screen opens
                // if the entity at pos is missing or of another type.
                NetworkHooks.openScreen((ServerPlayer) player, cbe, pos);
            }
        }
        // CONSUME is returned on both sides, whether or not a screen was opened.
        return InteractionResult.CONSUME;
    }
}
