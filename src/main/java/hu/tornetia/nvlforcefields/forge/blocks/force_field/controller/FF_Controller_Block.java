/*
 * The force-field controller block. Using it opens the controller menu and passes the block
 * position, so the menu's buffer constructor can find the same block entity. Neighbour updates
 * hand a powered flag to the entity, and the entity decides whether to switch the field on or off.
 * Both paths act only when the level's f_46443_ flag is false and a controller entity exists at
 * the position.
 */
package hu.tornetia.nvlforcefields.forge.blocks.force_field.controller;

import hu.tornetia.nvlforcefields.forge.blocks.common.NVL_Block_With_State;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;

public class FF_Controller_Block extends NVL_Block_With_State implements EntityBlock {
    public FF_Controller_Block() {
        super(
                BlockBehaviour.Properties
                        .m_60926_(Blocks.f_50075_)
                        .m_60999_()
                        .m_60978_(10f)
                        .m_60955_()
        );
    }

    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        return (new FF_Controller_Block_Entity(pos, state));
    }

    /**
     * Returns CONSUME whatever happens, even when no menu opens. The ServerPlayer cast relies on
     * the f_46443_ check, and pos is sent as the extra data that FF_Controller_Menu's buffer
     * constructor reads back.
     */
    @Override
    public InteractionResult onUseEvent(BlockState state, Level level, BlockPos pos, Player pPlayer, InteractionHand pHand, BlockHitResult pHitResult) {
        if (!level.f_46443_ && level.getExistingBlockEntity(pos) instanceof FF_Controller_Block_Entity cbe) {
            NetworkHooks.openScreen((ServerPlayer) pPlayer, cbe, pos);
        }
        return InteractionResult.CONSUME;
    }

    /**
     * Fires on every neighbour change, not only when the signal changes. redstoneSignalChanged
     * re-evaluates each time, and activate and deactivate ignore states they cannot act on.
     */
    @Override
    public void m_6861_(@NotNull BlockState pState, Level pLevel, @NotNull BlockPos pPos, @NotNull Block pNeighborBlock, @NotNull BlockPos pNeighborPos, boolean pMovedByPiston) {
        if (!pLevel.f_46443_ && pLevel.getExistingBlockEntity(pPos) instanceof FF_Controller_Block_Entity cbe) {
            cbe.redstoneSignalChanged(pLevel.m_276867_(pPos));
        }
    }

}
