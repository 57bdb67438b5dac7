/*
 * Runs the mod's registries in a fixed order, split into a common Init and a client-side
 * Init_Client that wires screens, client network receivers and translucent render layers for the
 * field blocks.
 */
package hu.tornetia.nvlforcefields.fabric.setup;

import hu.tornetia.nvlforcefields.fabric.components.NVL_Item_Group;
import hu.tornetia.nvlforcefields.fabric.setup.registries.BlockEntity_Registry;
import hu.tornetia.nvlforcefields.fabric.setup.registries.Block_Registry;
import hu.tornetia.nvlforcefields.fabric.setup.registries.Item_Registry;
import hu.tornetia.nvlforcefields.fabric.setup.registries.Network_MessageHandler_Registry;
import hu.tornetia.nvlforcefields.fabric.setup.registries.Screen_Registry;
import hu.tornetia.nvlforcefields.fabric.setup.registries.Sound_Registry;

public class Registration {

    public static void Init() {

        // Item_Registry.register hooks its tab entries only when NVL_Item_Group.tab_found is
        // already set, so the item group step has to come first.
        NVL_Item_Group.register();
        // Calling a static register method initializes its class, which runs the static field
        // initializers that do the actual registering.
        Item_Registry.register();
        Block_Registry.register();
        // The block entity types are built from Block_Registry's blocks, so blocks are set up
        // before this step.
        BlockEntity_Registry.register();


        Screen_Registry.register(); // Mindig a Blocks után


        Sound_Registry.register();

        // NETWORK MESSAGES
        Network_MessageHandler_Registry.RegisterServerHandlers();
    }

    /**
     * Client-only steps; they read the MENU_ and block fields created during Init.
     */
    public static void Init_Client(){
        Screen_Registry.registerClient();

        // NETWORK MESSAGES
        Network_MessageHandler_Registry.RegisterClientHandlers();

        // Set Translucent render layer for blocks
        Block_Registry.setTranslucent();
    }

}
