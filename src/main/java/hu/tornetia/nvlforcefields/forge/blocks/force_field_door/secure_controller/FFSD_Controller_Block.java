/*
 * Controller block that supplies its own block entity and gates right-clicks. When pLevel.f_46443_
 * is false, it opens the menu screen for players who pass the entity's user check or appear on its
 * admin list, and sends everyone else a denial text.
 */
package hu.tornetia.nvlforcefields.forge.blocks.force_field_door.secure_controller;

import hu.tornetia.nvlforcefields.forge.blocks.force_field_door.controller.FFD_Controller_Block;
import hu.tornetia.nvlforcefields.forge.components.helpers.NVL_Helper_Text_Utils;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;

/**
 * FFSD Block
 */
public class FFSD_Controller_Block extends FFD_Controller_Block {

	/**
	 * Each placed block gets an FFSD_Controller_BlockEntity, which holds the admin and user lists
	 * checked in onUseEvent.
	 */
	@Override
	public BlockEntity m_142194_(@NotNull BlockPos pPos, @NotNull BlockState pState) {
		return new FFSD_Controller_BlockEntity (pPos, pState);
	}
	@Override
	public InteractionResult onUseEvent (BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
		if (!pLevel.f_46443_ && pLevel.m_7702_ (pPos) instanceof FFSD_Controller_BlockEntity cbe) {
			// An empty user list makes allowedUser pass for every player. The admin side here
			// tests membership directly, so an empty admin list by itself grants nothing.
			if (cbe.allowedUser (pPlayer) || cbe.getAdminList ().contains (pPlayer.m_7755_ ().getString ())) {
				NetworkHooks.openScreen ((ServerPlayer) pPlayer, cbe, pPos);
			} else {
				pPlayer.m_213846_ (NVL_Helper_Text_Utils.getLTT ("block", "ffsd_denied"));
			}
		}
		// CONSUME is returned on every path, including denial and the branch where f_46443_ is
		// true.
		return InteractionResult.CONSUME;
	}
}
