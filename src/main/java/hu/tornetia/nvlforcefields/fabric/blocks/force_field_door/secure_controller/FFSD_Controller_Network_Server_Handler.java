/*
 * Registers the server receiver for FFSD_TO_SERVER. On the server executor, it forwards each
 * decoded command to the controller block entity behind the sender's open menu.
 */
package hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.secure_controller;

import hu.tornetia.nvlforcefields.fabric.components.interfaces.NVL_Interface_Logger;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1703;
import net.minecraft.class_3222;

public class FFSD_Controller_Network_Server_Handler {
    public static void registerServerHandler() {
        ServerPlayNetworking.registerGlobalReceiver(FFSD_Controller_Network_Message_To_Server.FFSD_TO_SERVER, (server, player, handler, buf, responseSender) -> {
            FFSD_Controller_Network_Message_To_Server msg = new FFSD_Controller_Network_Message_To_Server(buf);
            server.execute(() -> {
                class_1703 currentMenu = player.field_7512;
                // The target comes from the sender's open menu, field_7512, not from the message's
                // Pos. A command from a player without an FFSD menu open is therefore logged and
                // dropped.
                if (currentMenu instanceof FFSD_Controller_ScreenHandler ffsd_cm)
                    ((FFSD_Controller_BlockEntity) ffsd_cm.be).requestedFromClient(player, msg.Command(), msg.Data());
                else
                    NVL_Interface_Logger.logStatic("FFSD_Controller_Network_Server_Handler", "Menu is not the correct instance type");
            });
        });
    }

    /**
     * Sends an already built message; FFSD_Controller_Network_Message_To_Client.sendToClient does
     * the same from separate fields.
     */
    public static void sendToClient(class_3222 player, FFSD_Controller_Network_Message_To_Client msg) {
        ServerPlayNetworking.send(player, FFSD_Controller_Network_Message_To_Client.FFSD_TO_CLIENT, msg.writeToBuf());
    }
}
