/*
 * Groups the network receiver registrations: RegisterServerHandlers registers server-side handlers
 * for all three controller kinds, while RegisterClientHandlers registers a client handler only for
 * the secure controller. Registration calls the first from Init and the second from Init_Client.
 */
package hu.tornetia.nvlforcefields.fabric.setup.registries;

import hu.tornetia.nvlforcefields.fabric.blocks.force_field.controller.FF_Controller_Network_Server_Handler;
import hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.controller.FFD_Controller_Network_Server_Handler;
import hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.secure_controller.FFSD_Controller_Network_Client_Handler;
import hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.secure_controller.FFSD_Controller_Network_Server_Handler;

public class Network_MessageHandler_Registry {

    // ALL SERVER
    public static void RegisterServerHandlers(){

        // FF
        FF_Controller_Network_Server_Handler.registerServerHandler();

        // FFD
        FFD_Controller_Network_Server_Handler.registerServerHandler();

        // FFSD
        FFSD_Controller_Network_Server_Handler.registerServerHandler();
    }

    // ALL CLIENT
    public static void RegisterClientHandlers(){

        // FFSD
        FFSD_Controller_Network_Client_Handler.registerClientHandler();
    }

}
