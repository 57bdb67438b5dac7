/*
 * Registers the server's receiver for controller commands. Each packet is decoded as it arrives,
 * then handled through server.execute. There the command goes to the block entity behind the
 * player's open controller menu. If that menu isn't open, the packet is only logged.
 */
package hu.tornetia.nvlforcefields.fabric.blocks.force_field.controller;

import hu.tornetia.nvlforcefields.fabric.components.interfaces.NVL_Interface_Logger;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1703;

public class FF_Controller_Network_Server_Handler {

    public static void registerServerHandler() {
        ServerPlayNetworking.registerGlobalReceiver(FF_Controller_Network_Message_To_Server.FF_TO_SERVER,
                (server, player, handler, buf, responseSender) -> {
                    FF_Controller_Network_Message_To_Server msg = new FF_Controller_Network_Message_To_Server(buf);
                    // The menu check and the entity call are scheduled through execute, so they
                    // run with the server's own tasks and not in the receiver callback.
                    server.execute(() -> {
                        class_1703 screenHandler = player.field_7512;
                        if (screenHandler instanceof FF_Controller_ScreenHandler ff_cm) {
                            ((FF_Controller_Block_Entity) ff_cm.be).ReceivedFromClient(player, msg.Command());
                        } else {
                            NVL_Interface_Logger.logStatic("FFD_Controller_Network_Server_Handler", "handleServerPacket: Menu is not the correct instance type or NULL");
                        }
                    });
                });
    }
}
