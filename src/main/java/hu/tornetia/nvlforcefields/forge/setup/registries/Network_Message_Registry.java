/*
 * Sets up one Forge networking channel for the mod and registers four controller messages on it:
 * three are handled on the server and one on the client. Each message class supplies encode,
 * decode and handler functions, and the channel ties them to integer ids given out in registration
 * order. Call init before either send helper is used. Client and server must register the same
 * classes in the same order, or the numeric ids on the two sides no longer refer to the same
 * message.
 */
package hu.tornetia.nvlforcefields.forge.setup.registries;

import hu.tornetia.nvlforcefields.forge.blocks.force_field.controller.FF_Controller_Network_Message_To_Server;
import hu.tornetia.nvlforcefields.forge.blocks.force_field_door.controller.FFD_Controller_Network_Message_To_Server;
import hu.tornetia.nvlforcefields.forge.blocks.force_field_door.secure_controller.FFSD_Controller_Network_Message_Send_To_Client;
import hu.tornetia.nvlforcefields.forge.blocks.force_field_door.secure_controller.FFSD_Controller_Network_Message_To_Server;
import hu.tornetia.nvlforcefields.forge.setup.NVLConfig;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class Network_Message_Registry {
    /**
     * Both sides compare this value by exact string equality, so a client and a server that carry
     * different strings will not accept each other's channel.
     */
    private static final String PROTOCOL_VERSION = "763";

    /**
     * Built once when the class loads. The channel name comes from NVLConfig.getRL, and the
     * version supplier and both accept predicates all use the same constant.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.ChannelBuilder
            .named(NVLConfig.getRL("main_channel"))
            .networkProtocolVersion(() -> PROTOCOL_VERSION)
            .clientAcceptedVersions(PROTOCOL_VERSION::equals)
            .serverAcceptedVersions(PROTOCOL_VERSION::equals)
            .simpleChannel();

    public static void init() {
        // The post-increment gives ids 0, 1, 2 and 3 to the registrations below in order, so
        // inserting or moving one shifts the id of every later message.
        int id = 0;

        INSTANCE.registerMessage(
                id++,
                FF_Controller_Network_Message_To_Server.class,
                FF_Controller_Network_Message_To_Server::encode,
                FF_Controller_Network_Message_To_Server::decode,
                FF_Controller_Network_Message_To_Server::handleServer
        );

        INSTANCE.registerMessage(
                id++,
                FFD_Controller_Network_Message_To_Server.class,
                FFD_Controller_Network_Message_To_Server::encode,
                FFD_Controller_Network_Message_To_Server::decode,
                FFD_Controller_Network_Message_To_Server::handleServer
        );

        INSTANCE.registerMessage(
                id++,
                FFSD_Controller_Network_Message_To_Server.class,
                FFSD_Controller_Network_Message_To_Server::encode,
                FFSD_Controller_Network_Message_To_Server::decode,
                FFSD_Controller_Network_Message_To_Server::handleServer
        );

        // This is the only message decoded on the client, which is why it registers handleClient
        // in place of handleServer.
        INSTANCE.registerMessage(
                id++,
                FFSD_Controller_Network_Message_Send_To_Client.class,
                FFSD_Controller_Network_Message_Send_To_Client::encode,
                FFSD_Controller_Network_Message_Send_To_Client::decode,
                FFSD_Controller_Network_Message_Send_To_Client::handleClient
        );
    }

    /**
     * Client-side helper; the message must be one of the types registered in init.
     */
    public static void sendToServer(Object Msg) {
        INSTANCE.sendToServer(Msg);
    }

    /**
     * Targets a single connected player through the PLAYER distributor, whose supplier simply
     * returns the given player.
     */
    public static void sendToPlayer(Object Msg, ServerPlayer Player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> Player), Msg);
    }
}
