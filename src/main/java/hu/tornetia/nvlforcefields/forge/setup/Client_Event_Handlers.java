/*
 * Client-only hook that binds menu types to their screens once client setup fires.
 */
package hu.tornetia.nvlforcefields.forge.setup;

import static hu.tornetia.nvlforcefields.forge.setup.NVLConfig.MOD_ID;

import hu.tornetia.nvlforcefields.forge.setup.registries.BlockMenu_Registry;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class Client_Event_Handlers {

	@SubscribeEvent
	public static void onClientSetup(FMLClientSetupEvent event) {
		// enqueueWork defers registerScreens to the main thread instead of the parallel setup
		// thread; the menu types are registered by then.
		event.enqueueWork(BlockMenu_Registry::registerScreens);
	}

}
