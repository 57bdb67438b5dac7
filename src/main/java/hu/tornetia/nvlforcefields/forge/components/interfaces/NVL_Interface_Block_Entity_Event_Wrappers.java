package hu.tornetia.nvlforcefields.forge.components.interfaces;

import net.minecraft.nbt.CompoundTag;

/**
 * Both hooks default to doing nothing, so an entity overrides only the side it needs.
 */
public interface NVL_Interface_Block_Entity_Event_Wrappers {

	/**
	 * Use when you need to implement a custom method to save the tile entity
	 */
	default void saveToNBT(CompoundTag pTag) {
	}

	/**
	 * Use when you need to implement a custom method to load the tile entity
	 */
	default void loadFromNBT(CompoundTag pTag) {
	}
}
