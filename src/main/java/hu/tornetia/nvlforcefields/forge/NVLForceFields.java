package hu.tornetia.nvlforcefields.forge;

import hu.tornetia.nvlforcefields.forge.setup.Common_Event_Handlers;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The NVL Force Fields MOD
 *
 */

@Mod("nvlforcefields")
public class NVLForceFields {

    /**
     * Constructor with registration step call
     *
     * @param context modloading context.
     */

    public NVLForceFields(FMLJavaModLoadingContext context) {
        // The mod bus returned here goes to Common_Event_Handlers for content registration. The
        // instance is registered on the global Forge bus, so onServerStarting receives server
        // events.
        IEventBus modEventBus = context.getModEventBus();

        // register server starting event
        MinecraftForge.EVENT_BUS.register(this);

        // call to main registry for registering all content
        Common_Event_Handlers.Init(modEventBus);
    }

    /**
     * Event when the server starts.
     *
     * @param event event
     */

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
    }

}
