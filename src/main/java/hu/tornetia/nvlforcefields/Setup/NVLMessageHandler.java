/*
 * Builds the mod's single network channel and registers four message types: three go from client
 * to server and one goes from server to client. Both sides must report exactly PROTOCOL_VERSION,
 * or the channel refuses the connection. init() must run before any send helper is used, because
 * the channel only knows the classes registered there. The three helpers differ only in which
 * connections receive the message.
 */
package hu.tornetia.nvlforcefields.Setup;

import hu.tornetia.nvlforcefields.blocks.ffcontroller.NVLFFControllerNetworkMessageSetCommand;
import hu.tornetia.nvlforcefields.blocks.ffdcontroller.NVLFFDControllerNetworkMessageSetCommand;
import hu.tornetia.nvlforcefields.blocks.ffsdcontroller.NVLFFSDControllerNetworkMessageSendUpdate;
import hu.tornetia.nvlforcefields.blocks.ffsdcontroller.NVLFFSDControllerNetworkMessageSetCommand;
import hu.tornetia.nvlforcefields.components.abstract_classes.NVLNetworkMessageBaseAbstract;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.Channel;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

public class NVLMessageHandler {


    /**
     * Both sides compare this with exact equality. Changing it cuts off any peer that still uses
     * the old number.
     */
    private static final int PROTOCOL_VERSION = 767;
    public static final SimpleChannel INSTANCE = ChannelBuilder
            .named(ResourceLocation.fromNamespaceAndPath("nvlforcefields", "main_channel"))
            .networkProtocolVersion(PROTOCOL_VERSION)
            .clientAcceptedVersions(Channel.VersionTest.exact(PROTOCOL_VERSION))
            .serverAcceptedVersions(Channel.VersionTest.exact(PROTOCOL_VERSION))
            .simpleChannel();

    public static void init() {
        // The method references to the abstract base dispatch to each message's own encode and
        // handle at run time. Each decoder constructor must read fields in the same order that
        // encode writes them.
        INSTANCE.messageBuilder(NVLFFDControllerNetworkMessageSetCommand.class,
                        NetworkDirection.PLAY_TO_SERVER)
                .encoder(NVLNetworkMessageBaseAbstract::encode)
                .decoder(NVLFFDControllerNetworkMessageSetCommand::new)
                .consumerMainThread(NVLNetworkMessageBaseAbstract::handle)
                .add();

        // Same wiring as the FFD command; the order of the builder calls makes no difference.
        INSTANCE.messageBuilder(NVLFFControllerNetworkMessageSetCommand.class,
                        NetworkDirection.PLAY_TO_SERVER)
                .decoder(NVLFFControllerNetworkMessageSetCommand::new)
                .encoder(NVLNetworkMessageBaseAbstract::encode)
                .consumerMainThread(NVLNetworkMessageBaseAbstract::handle)
                .add();

        // Uses the subclass's encode directly, but handling still goes through the base handle
        // method.
        INSTANCE.messageBuilder(NVLFFSDControllerNetworkMessageSetCommand.class,
                        NetworkDirection.PLAY_TO_SERVER)
                .encoder(NVLFFSDControllerNetworkMessageSetCommand::encode)
                .decoder(NVLFFSDControllerNetworkMessageSetCommand::new)
                .consumerMainThread(NVLNetworkMessageBaseAbstract::handle)
                .add();

        // The only PLAY_TO_CLIENT message, so it must be sent from the server with
        // sendToAllClients or sendToPlayer. consumerMainThread runs its handler on the game
        // thread.
        INSTANCE.messageBuilder(NVLFFSDControllerNetworkMessageSendUpdate.class,
                        NetworkDirection.PLAY_TO_CLIENT)
                .encoder(NVLFFSDControllerNetworkMessageSendUpdate::encode)
                .decoder(NVLFFSDControllerNetworkMessageSendUpdate::new)
                .consumerMainThread(NVLNetworkMessageBaseAbstract::handle)
                .add();
    }

    /**
     * Meant for the client side, where the only target is the connected server.
     */
    public static void sendToServer(Object msg) {
        INSTANCE.send(msg, PacketDistributor.SERVER.noArg());
    }

    /**
     * Reaches every player currently connected to the server.
     */
    public static void sendToAllClients(Object msg) {
        INSTANCE.send(msg, PacketDistributor.ALL.noArg());
    }

    /**
     * Reaches only the connection of the given player.
     */
    public static void sendToPlayer(Object msg, ServerPlayer player) {
        INSTANCE.send(msg, PacketDistributor.PLAYER.with(player));
    }
}
