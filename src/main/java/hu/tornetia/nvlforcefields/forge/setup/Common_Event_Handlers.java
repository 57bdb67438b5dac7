/*
 * Wires mod-wide setup. Init hands every deferred register to the mod event bus, common setup
 * initializes the network messages, and the creative-tab event collects blocks and then items.
 */
package hu.tornetia.nvlforcefields.forge.setup;

import static hu.tornetia.nvlforcefields.forge.setup.NVLConfig.MOD_ID;

import hu.tornetia.nvlforcefields.forge.components.NVL_Item_Group;
import hu.tornetia.nvlforcefields.forge.setup.registries.BlockEntity_Registry;
import hu.tornetia.nvlforcefields.forge.setup.registries.BlockMenu_Registry;
import hu.tornetia.nvlforcefields.forge.setup.registries.Block_Registry;
import hu.tornetia.nvlforcefields.forge.setup.registries.Item_Registry;
import hu.tornetia.nvlforcefields.forge.setup.registries.Network_Message_Registry;
import hu.tornetia.nvlforcefields.forge.setup.registries.Sound_Registry;

import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Common_Event_Handlers {

	/**
	 * Call once during mod construction, before the registry events fire, so each register is
	 * attached in time to have its entries created.
	 */
	public static void Init(IEventBus bus) {
		Item_Registry.register(bus);
		Block_Registry.register(bus);
		BlockEntity_Registry.register(bus);
		BlockMenu_Registry.register(bus);
		Sound_Registry.register(bus);
		NVL_Item_Group.register(bus);
	}

	@SubscribeEvent
	public static void CommonSetup(FMLCommonSetupEvent event) {
		// Network message setup is queued to run on the main thread rather than on the parallel
		// setup thread.
		event.enqueueWork(Network_Message_Registry::init);
	}

	@SubscribeEvent
	public static void AddCreative(BuildCreativeModeTabContentsEvent event) {
		// Blocks are accepted before plain items. The item pass skips BlockItems, so each block
		// appears once.
		Block_Registry.AddCreative(event);
		Item_Registry.AddCreative(event);

	}
}
