/*
 * Declares the block entity types for the force field columns and controllers, each tied to one
 * block from Block_Registry. Registration is deferred: the suppliers run only when the registry
 * event fires after register attaches BLOCK_ENTITIES to the mod bus. That is why they can call
 * block.get() on blocks that are themselves registered lazily.
 */
package hu.tornetia.nvlforcefields.forge.setup.registries;

import static hu.tornetia.nvlforcefields.forge.setup.NVLConfig.MOD_ID;
import static hu.tornetia.nvlforcefields.forge.setup.registries.Block_Registry.NVL_BLOCK_FFD_COLUMN;
import static hu.tornetia.nvlforcefields.forge.setup.registries.Block_Registry.NVL_BLOCK_FFD_CONTROLLER;
import static hu.tornetia.nvlforcefields.forge.setup.registries.Block_Registry.NVL_BLOCK_FFSD_CONTROLLER;
import static hu.tornetia.nvlforcefields.forge.setup.registries.Block_Registry.NVL_BLOCK_FF_COLUMN;
import static hu.tornetia.nvlforcefields.forge.setup.registries.Block_Registry.NVL_BLOCK_FF_CONTROLLER;

import hu.tornetia.nvlforcefields.forge.blocks.force_field.column.FF_Column_Block_Entity;
import hu.tornetia.nvlforcefields.forge.blocks.force_field.controller.FF_Controller_Block_Entity;
import hu.tornetia.nvlforcefields.forge.blocks.force_field_door.column.FFD_Column_Block_Entity;
import hu.tornetia.nvlforcefields.forge.blocks.force_field_door.controller.FFD_Controller_Block_Entity;
import hu.tornetia.nvlforcefields.forge.blocks.force_field_door.secure_controller.FFSD_Controller_BlockEntity;
import hu.tornetia.nvlforcefields.forge.components.interfaces.NVL_Interface_Logger;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BlockEntity_Registry implements NVL_Interface_Logger {

	/**
	 * Entries are keyed by the names given below under MOD_ID. Changing a name changes the ID
	 * saved with each block entity of that type.
	 */
	public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MOD_ID);

	/**
	 * Register your Mod's BlockEntityTypes in this Class
	 *
	 * @see Block_Registry
	 */
	public static final RegistryObject<BlockEntityType<FF_Column_Block_Entity>> BE_FF_COLUMN = BLOCK_ENTITIES.register("nvl_be_ffcolumn", () -> (BlockEntityType.Builder.m_155273_(FF_Column_Block_Entity::new, new Block[] {
		NVL_BLOCK_FF_COLUMN.block.get()
	}).m_58966_(null)));
	/**
	 * Each type is built from the entity constructor and the single block that may hold it. The
	 * block's get() sits inside the supplier, which relies on Forge registering blocks before
	 * block entity types.
	 */
	public static final RegistryObject<BlockEntityType<FF_Controller_Block_Entity>> BE_FF_CONTROLLER = BLOCK_ENTITIES.register("nvl_be_ffcontroller", () -> (BlockEntityType.Builder.m_155273_(FF_Controller_Block_Entity::new, new Block[] {
		NVL_BLOCK_FF_CONTROLLER.block.get()
	}).m_58966_(null)));

	public static final RegistryObject<BlockEntityType<FFD_Column_Block_Entity>> BE_FFD_COLUMN = BLOCK_ENTITIES.register("nvl_be_ffdcolumn", () -> (BlockEntityType.Builder.m_155273_(FFD_Column_Block_Entity::new, new Block[] {
		NVL_BLOCK_FFD_COLUMN.block.get()
	}).m_58966_(null)));

	public static final RegistryObject<BlockEntityType<FFD_Controller_Block_Entity>> BE_FFD_CONTROLLER = BLOCK_ENTITIES.register("nvl_be_ffdcontroller", () -> (BlockEntityType.Builder.m_155273_(FFD_Controller_Block_Entity::new, new Block[] {
		NVL_BLOCK_FFD_CONTROLLER.block.get()
	}).m_58966_(null)));

	public static final RegistryObject<BlockEntityType<FFSD_Controller_BlockEntity>> BE_FFSD_CONTROLLER = BLOCK_ENTITIES.register("nvl_be_ffsdcontroller", () -> (BlockEntityType.Builder.m_155273_(FFSD_Controller_BlockEntity::new, new Block[] {
		NVL_BLOCK_FFSD_CONTROLLER.block.get()
	}).m_58966_(null)));

	/**
	 * Call once; Common_Event_Handlers.Init does so along with the other registers.
	 */
	public static void register(IEventBus bus) {
		BLOCK_ENTITIES.register(bus);
	}

}
