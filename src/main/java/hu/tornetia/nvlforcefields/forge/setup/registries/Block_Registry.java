/*
 * Registers the mod's blocks and, for each one, a BlockItem under the same name, then offers the
 * blocks to the mod's creative tab. registerBlock pairs each block with its item in an
 * NVLBlockRegistryObject. BlockEntity_Registry reads the block half to bind block entity types to
 * their blocks.
 */
package hu.tornetia.nvlforcefields.forge.setup.registries;

import static hu.tornetia.nvlforcefields.forge.setup.NVLConfig.MOD_ID;
import static hu.tornetia.nvlforcefields.forge.setup.NVLConfig.TAB_NAME;

import hu.tornetia.nvlforcefields.forge.blocks.Quandrium_Block;
import hu.tornetia.nvlforcefields.forge.blocks.force_field.FF_Field_Block;
import hu.tornetia.nvlforcefields.forge.blocks.force_field.column.FF_Column_Block;
import hu.tornetia.nvlforcefields.forge.blocks.force_field.controller.FF_Controller_Block;
import hu.tornetia.nvlforcefields.forge.blocks.force_field_door.FFD_Field_Block;
import hu.tornetia.nvlforcefields.forge.blocks.force_field_door.column.FFD_Column_Block;
import hu.tornetia.nvlforcefields.forge.blocks.force_field_door.controller.FFD_Controller_Block;
import hu.tornetia.nvlforcefields.forge.blocks.force_field_door.secure_controller.FFSD_Controller_Block;
import hu.tornetia.nvlforcefields.forge.components.NVL_Item_Group;
import hu.tornetia.nvlforcefields.forge.components.abstract_classes.NVL_Block_Abstract;
import hu.tornetia.nvlforcefields.forge.components.interfaces.NVL_Interface_Logger;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class Block_Registry implements NVL_Interface_Logger {

	public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MOD_ID);


	/**
	 * Register your Mod's static blocks in this Class
	 */

	public static final NVLBlockRegistryObject NVL_BLOCK_QUANDRIUM = registerBlock("nvl_block_quandrium", Quandrium_Block::new);

	/**
	 * Each name serves as both the block ID and its item ID, so changing it changes what saved
	 * worlds refer to.
	 */
	public static final NVLBlockRegistryObject NVL_BLOCK_FF_FIELD = registerBlock("nvl_block_fffield", FF_Field_Block::new);
	public static final NVLBlockRegistryObject NVL_BLOCK_FF_COLUMN = registerBlock("nvl_block_ffcolumn", FF_Column_Block::new);
	public static final NVLBlockRegistryObject NVL_BLOCK_FF_CONTROLLER = registerBlock("nvl_block_ffcontroller", FF_Controller_Block::new);

	public static final NVLBlockRegistryObject NVL_BLOCK_FFD_FIELD = registerBlock("nvl_block_ffdfield", FFD_Field_Block::new);
	public static final NVLBlockRegistryObject NVL_BLOCK_FFD_COLUMN = registerBlock("nvl_block_ffdcolumn", FFD_Column_Block::new);
	public static final NVLBlockRegistryObject NVL_BLOCK_FFD_CONTROLLER = registerBlock("nvl_block_ffdcontroller", FFD_Controller_Block::new);

	public static final NVLBlockRegistryObject NVL_BLOCK_FFSD_CONTROLLER = registerBlock("nvl_block_ffsdcontroller", FFSD_Controller_Block::new);

	public static void register(IEventBus bus) {
		BLOCKS.register(bus);
	}

	/**
	 * Holds a block and its BlockItem. blockItem stays null only until registerBlock fills it in.
	 */
	public static class NVLBlockRegistryObject {
		public RegistryObject<Block> block;
		public RegistryObject<Item> blockItem = null;

		private NVLBlockRegistryObject(RegistryObject<Block> block) {
			this.block = block;
		}
	}

	/**
	 * Registers the block and then its item, returning the pair so callers can reach either
	 * through a single field.
	 */
	private static NVLBlockRegistryObject registerBlock(String name, Supplier<Block> blockSupplier) {
		NVLBlockRegistryObject r = new NVLBlockRegistryObject(BLOCKS.register(name, blockSupplier));
		// The item supplier reads r.block lazily, so it works even though the block does not exist
		// yet when this line runs. The item uses default properties.
		r.blockItem = Item_Registry.ITEMS.register(name, () -> new BlockItem(r.block.get(), new Item.Properties()));
		return r;
	}

	public static void AddCreative(BuildCreativeModeTabContentsEvent event) {
		// findTab runs only while tabFound is empty, so the lookup repeats on each event until the
		// tab is found.
		if (NVL_Item_Group.tabFound.isEmpty()) NVL_Item_Group.findTab();
		// Only the event for the tab whose key path equals TAB_NAME receives blocks. Every other
		// tab gets nothing, and so does every tab if no tab was found.
		if (!NVL_Item_Group.tabFound.isEmpty() && event.getTabKey().m_135782_().m_135815_().equals(TAB_NAME)) {
			for (RegistryObject<Block> e : BLOCKS.getEntries()) {
				// Every block registered through BLOCKS must extend NVL_Block_Abstract for this
				// cast to hold. Its flag decides whether the block's item is listed.
				if (((NVL_Block_Abstract) e.get()).getRegisterCreativeTab()) {
					event.accept(e);
				}
			}
		}
	}

}
