/*
 * Drives the mod through its loading stages. load stores the logger, and preInit calls EReg.Load
 * and reads mappings.ini. The two register events call Load on the block and item registries
 * before registering, and postInit loads and registers shaped.ini recipes and then fills the
 * replaceable block list. Registry names that a world lists but that are no longer registered are
 * looked up in the mappings file and remapped to an existing block or item.
 */
package hu.tornetia.nvlforcefields.proxies;

import hu.tornetia.nvlforcefields.common.NVLCommonFunctions;
import hu.tornetia.nvlforcefields.common.configs.NVLMappingsConfigFile;
import hu.tornetia.nvlforcefields.nvlforcefields;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLMissingMappingsEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;

public class NVLCommonProxy {
	/**
	 * Set only by load, which must run before preInit or any logLine call because both use it.
	 */
	protected NVLCommonFunctions logger;
	protected static NVLMappingsConfigFile mappings;
	
	protected void logLine(String msg){
		logger.logLine(this.getClass().getSimpleName(), msg);
	}

	/**
	 * Stays null unless a subclass sets it, and the registries skip creative-tab assignment when
	 * it is null.
	 */
	protected static CreativeTabs NVLTab = null;

    public void load(NVLCommonFunctions common){
		logger = common;
	}


    public void preInit(FMLPreInitializationEvent e) {
		nvlforcefields.EReg.Load();
		mappings = new NVLMappingsConfigFile(logger,"mappings.ini");
    }
	
	public void registerBlocks(RegistryEvent.Register<Block> event) {

        nvlforcefields.BReg.Load();
        nvlforcefields.BReg.registerBlocks(event, NVLTab);
    }
	
	public void registerItems(RegistryEvent.Register<Item> event) {
        nvlforcefields.IReg.Load();
        nvlforcefields.IReg.registerItems(event, NVLTab);
        // BReg.Load is called only in registerBlocks, so this call relies on the block event
        // having run first.
        nvlforcefields.BReg.registerItemBlocks(event, NVLTab);

    }

    public void init(FMLInitializationEvent e) {
    }
    
    public void postInit(FMLPostInitializationEvent e) {
		nvlforcefields.RManager.loadRecipes("shaped.ini");
		nvlforcefields.RManager.registerRecipes();
		nvlforcefields.BReg.fillReplaceables();
	}

	/*
	* For the case of the blocks and items list change
	*
	* */
	public void onFMLMissingMappings(FMLMissingMappingsEvent event) {
		// Each missing name is looked up in mappings.ini, and an empty result means there is no
		// entry. A value such as "modid:newblock" splits into domain modid and path newblock,
		// which are then looked up in the block or item registry according to the mapping's type.
		for (FMLMissingMappingsEvent.MissingMapping mapping : event.get()) {
			logLine("onFMLMissingMappings: " + mapping.name + ":"  + mapping.type);
			String newName = mappings.getMapped(mapping.name);
			if (!newName.isEmpty()) {
				String[] parts = newName.split(":");
				if (mapping.type == GameRegistry.Type.BLOCK) {
					Block b = Block.field_149771_c.func_82594_a(new ResourceLocation(parts[0], parts[1]));
					// The block registry gives air, not null, for a name it does not hold, so air
					// (or null) means the target is not registered and the entry is left unmapped.
					if (b != null && b != Blocks.field_150350_a) {
						mapping.remap(b);
						logLine(" remapped block to " + b);
					}else {
						logLine(" failed to remap. Missing: " + newName);
					}
				}
				if (mapping.type == GameRegistry.Type.ITEM) {
					Item i = Item.field_150901_e.func_82594_a(new ResourceLocation(parts[0], parts[1]));
					if (i != null) {
						mapping.remap(i);
						logLine(" remapped item to " + i);
					}else {
						logLine(" failed to remap. Missing: " + newName);
					}
				}
			}else{
				logLine(" could not find mapping!");
			}
		}
	}

}
