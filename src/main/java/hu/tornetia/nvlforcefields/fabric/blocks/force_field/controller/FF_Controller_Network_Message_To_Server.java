/*
 * Carries a controller command from the client to the server. The record holds a block position
 * and a command string, writes them to a new packet buffer in that order, and sends it on the
 * FF_TO_SERVER channel. The buffer constructor reads the same two fields in the same order, so
 * both sides must change together.
 */
package hu.tornetia.nvlforcefields.fabric.blocks.force_field.controller;

import hu.tornetia.nvlforcefields.fabric.setup.NVL_Config;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

public record FF_Controller_Network_Message_To_Server(class_2338 Pos, String Command) {
    public static final class_2960 FF_TO_SERVER = NVL_Config.GetID("ff_to_server");

    public FF_Controller_Network_Message_To_Server(class_2540 buf) {
        this(buf.method_10811(), buf.method_19772());
    }

    public static class_2540 createToBuf(class_2338 Pos, String Command) {
        return new FF_Controller_Network_Message_To_Server(Pos, Command).writeToBuf();
    }

    public static void sendToServer(class_2338 Pos, String Command) {
        ClientPlayNetworking.send(FF_TO_SERVER, createToBuf(Pos, Command));
    }

    public class_2540 writeToBuf() {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10807(Pos);
        buf.method_10814(Command);
        return buf;
    }
}
