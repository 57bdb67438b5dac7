/*
 * Carries one command string and its data string for a controller position from client to server
 * on the FFSD_TO_SERVER channel. The order written by writeToBuf (position, command, data) must
 * match the order the buffer constructor reads.
 */
package hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.secure_controller;

import hu.tornetia.nvlforcefields.fabric.setup.NVL_Config;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

public record FFSD_Controller_Network_Message_To_Server(class_2338 Pos,
                                                        String Command,
                                                        String Data) {
    public static final class_2960 FFSD_TO_SERVER = NVL_Config.GetID("ffsd_to_server");

    public FFSD_Controller_Network_Message_To_Server(class_2540 buf) {
        this(buf.method_10811(), buf.method_19772(), buf.method_19772());
    }

    public class_2540 writeToBuf() {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10807(Pos);
        buf.method_10814(Command);
        // Commands without an argument send "" here, as requestUpdateFromServer does for "ur";
        // list commands put the player name here.
        buf.method_10814(Data);
        return buf;
    }

    public static class_2540 CreateToBuf(class_2338 Pos, String Command, String Data) {
        return new FFSD_Controller_Network_Message_To_Server(Pos, Command, Data).writeToBuf();
    }

    public static void sendToServer(class_2338 Pos, String Command, String Data) {
        ClientPlayNetworking.send(FFSD_TO_SERVER, CreateToBuf(Pos, Command, Data));
    }
}
