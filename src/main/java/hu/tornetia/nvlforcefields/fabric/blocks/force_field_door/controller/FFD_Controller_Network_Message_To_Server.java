/*
 * Carries a block position and a command string from client to server on the FFD_TO_SERVER
 * channel. sendToServer writes the record into a new buffer and sends it, and the buffer
 * constructor reads it back on the receiving side.
 */
package hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.controller;

import hu.tornetia.nvlforcefields.fabric.setup.NVL_Config;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

public record FFD_Controller_Network_Message_To_Server(class_2338 Pos, String Command) {

    public final static class_2960 FFD_TO_SERVER = NVL_Config.GetID("ffd_to_server");

    /**
     * Fields are read in the order writeToBuf writes them, position first and command second;
     * changing one order without the other breaks decoding.
     */
    public FFD_Controller_Network_Message_To_Server(class_2540 buf) {
        this(buf.method_10811(), buf.method_19772());
    }

    public class_2540 writeToBuf() {
        class_2540 buf = PacketByteBufs.create();

        buf.method_10807(Pos);
        buf.method_10814(Command);

        return buf;
    }

    public static class_2540 CreateToBuf(class_2338 Pos, String Command) {
        return new FFD_Controller_Network_Message_To_Server(Pos, Command).writeToBuf();
    }

    public static void sendToServer(class_2338 Pos, String Command) {
        ClientPlayNetworking.send(FFD_TO_SERVER, CreateToBuf(Pos, Command));
    }
}
