/*
 * Registers the client receiver for FFSD_TO_CLIENT. Each packet is decoded into a message record
 * at once. A task on the client executor then finds the block entity at the message position in
 * the current client world and copies the three name lists into it via setFromServer. It logs when
 * the world is missing or the entity has another type.
 */
package hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.secure_controller;

import hu.tornetia.nvlforcefields.fabric.components.interfaces.NVL_Interface_Logger;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1937;
import net.minecraft.class_2586;
import net.minecraft.class_310;

public class FFSD_Controller_Network_Client_Handler {
    public static void registerClientHandler() {
        ClientPlayNetworking.registerGlobalReceiver(FFSD_Controller_Network_Message_To_Client.FFSD_TO_CLIENT, (client, handler, buf, responseSender) -> {
            // Decoded inside the receiver, before execute, so the deferred task captures only the
            // finished record and not the buffer.
            FFSD_Controller_Network_Message_To_Client msg = new FFSD_Controller_Network_Message_To_Client(buf);
            client.execute(() -> {
                class_1937 world = class_310.method_1551().field_1687;
                if (world != null) {
                    class_2586 c = world.method_8321(msg.Pos());
                    if (c instanceof FFSD_Controller_BlockEntity ffsd_cbe)
                        ffsd_cbe.setFromServer(msg.UserList(), msg.AdminList(), msg.OnlineList());
                    else
                        NVL_Interface_Logger.logStatic("FFSD_Controller_Network_Client_Handler", "Entity is not the correct instance type or NULL");
                } else
                    NVL_Interface_Logger.logStatic("FFSD_Controller_Network_Client_Handler", "World is NULL");
            });
        });
    }
}
