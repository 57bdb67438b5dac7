/*
 * Registers the server receiver for controller messages. Each packet is decoded when it arrives,
 * then handed to the server thread, which passes the command to the block entity behind the
 * sender's open controller menu.
 */
package hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.controller;

import hu.tornetia.nvlforcefields.fabric.components.interfaces.NVL_Interface_Logger;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1703;

public class FFD_Controller_Network_Server_Handler {

    public static void registerServerHandler() {
        ServerPlayNetworking.registerGlobalReceiver(FFD_Controller_Network_Message_To_Server.FFD_TO_SERVER,
                ((server, player, handler, buf, responseSender) -> {
                    FFD_Controller_Network_Message_To_Server msg = new FFD_Controller_Network_Message_To_Server(buf);
                    // The buffer is decoded before queuing, so the queued task only needs the
                    // decoded record.
                    server.execute(() -> {
                        class_1703 menu = player.field_7512;

                        // The target entity comes from the sender's currently open menu; a sender
                        // with no controller menu open only produces a log line.
                        if(!(menu instanceof FFD_Controller_ScreenHandler ffd_cm)) {
                            // Log a warning if menu is null or not the instance we expected!
                            NVL_Interface_Logger.logStatic("FFD_Controller_Network_Server_Handler", "handleServerPacket: Menu is not the correct instance type or NULL");
                        } else {
                            ((FFD_Controller_Block_Entity) ffd_cm.be).requestedFromClient(player, msg.Command());
                        }
                    });
                }));
    }
}
