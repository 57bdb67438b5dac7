package hu.tornetia.nvlforcefields.forge.components.interfaces;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public interface NVL_Interface_Block_Event_Wrappers {

	/**
	 * Sentinel that the float hooks below return when not overridden, so an override must not use
	 * this exact value as a real result.
	 */
	final float EXECUTE_SUPER_FLOAT = -9000.0f;

	/**
	 * Use when you need to implement a custom method to handle block removal
	 */
	default void onDestroyedEvent(BlockState state, Level level, BlockPos pos) { }

	/**
	 * Use when you need to implement a custom method to handle block onUse
	 */
	default InteractionResult onUseEvent(BlockState state, Level level, BlockPos pos, Player pPlayer, InteractionHand pHand, BlockHitResult pHitResult) {
		// By default the interaction is passed on unhandled.
		return InteractionResult.PASS;
	}

	/**
	 * Returns the sentinel unless an implementor overrides it with a real resistance.
	 */
	default float getExplosionResistanceEvent(BlockState state, BlockGetter level, BlockPos pos, Explosion explosion) {
		return EXECUTE_SUPER_FLOAT;
	}

	default float getDestroyProgressEvent(BlockState pState, Player pPlayer, BlockGetter pLevel, BlockPos pPos) {
		return EXECUTE_SUPER_FLOAT;
	}
}
