/*
 * Carries the three ';'-joined name lists for one controller position from server to client.
 * writeToBuf writes the position, then the user, admin and online strings in that order. The
 * buffer constructor reads them back in the same order, so both must change together. sendToClient
 * builds the buffer and sends it to one player.
 */
package hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.secure_controller;

import hu.tornetia.nvlforcefields.fabric.setup.NVL_Config;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public record FFSD_Controller_Network_Message_To_Client(class_2338 Pos,
                                                        String UserList,
                                                        String AdminList,
                                                        String OnlineList) {
    /**
     * Channel id shared with the receiver registered in FFSD_Controller_Network_Client_Handler.
     */
    public static final class_2960 FFSD_TO_CLIENT = NVL_Config.GetID("ffsd_to_client");

    public FFSD_Controller_Network_Message_To_Client(class_2540 buf) {
        this(buf.method_10811(), buf.method_19772(), buf.method_19772(), buf.method_19772());
    }

    public class_2540 writeToBuf() {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10807(Pos);
        buf.method_10814(UserList);
        buf.method_10814(AdminList);
        buf.method_10814(OnlineList);
        return buf;
    }

    public static class_2540 CreateToBuf(class_2338 Pos, String UserList, String AdminList, String OnlineList) {
        return new FFSD_Controller_Network_Message_To_Client(Pos, UserList, AdminList, OnlineList).writeToBuf();
    }

    public static void sendToClient(class_3222 Player, class_2338 Pos, String UserList, String AdminList, String OnlineList) {
        ServerPlayNetworking.send(Player, FFSD_TO_CLIENT, CreateToBuf(Pos, UserList, AdminList, OnlineList));
    }
}
