// Stand-in for Forge (not its code): a channel of indexed messages, each encoded to bytes and decoded on the
// other side, where its handler runs.
package net.minecraftforge.network.simple;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    /** Each side's connection thread, where a received message's handler runs, as on Netty's threads. */
    private static final ExecutorService SERVER_IO = connectionThread("Netty Server IO");
    private static final ExecutorService CLIENT_IO = connectionThread("Netty Client IO");

    private record Message<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) { }

    private final ResourceLocation name;
    private final Supplier<String> version;
    private final Predicate<String> clientAccepted;
    private final Predicate<String> serverAccepted;
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byId = new HashMap<>();

    public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
        this.name = name;
        this.version = version;
        this.clientAccepted = clientAccepted;
        this.serverAccepted = serverAccepted;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> m = new Message<>(index, type, encoder, decoder, handler);
        if (byId.put(index, m) != null) throw new IllegalStateException("Duplicate message index " + index + " on " + name);
        byType.put(type, m);
    }

    public int messageCount() {
        return byId.size();
    }

    /** Client and server here run the same code: each side accepts the version the other announces, or not. */
    private boolean connected() {
        // Forge compares versions once, when the connection is made, and refuses the connection on
        // a mismatch; this stub tests both predicates on every send and drops only that message.
        String v = version.get();
        if (clientAccepted.test(v) && serverAccepted.test(v)) return true;
        Main.print("[network] channel " + name + " refused protocol version " + v);
        return false;
    }

    @SuppressWarnings("unchecked")
    private <M> byte[] encode(M msg) {
        Message<M> m = (Message<M>) byType.get(msg.getClass());
        if (m == null) throw new IllegalArgumentException("Unregistered message " + msg.getClass() + " on " + name);
        ByteBuf buf = Unpooled.buffer();
        FriendlyByteBuf f = new FriendlyByteBuf(buf);
        // Forge writes the index as one unsigned byte, so only 0 to 255 fit; this stub writes a
        // var-int and takes any int.
        f.m_130130_(m.id);
        m.encoder.accept(msg, f);
        byte[] data = new byte[buf.readableBytes()];
        buf.readBytes(data);
        return data;
    }

    @SuppressWarnings("unchecked")
    private <M> void receive(byte[] data, ServerPlayer sender, Executor gameThread) {
        FriendlyByteBuf f = new FriendlyByteBuf(Unpooled.wrappedBuffer(data));
        Message<M> m = (Message<M>) byId.get(f.m_130242_());
        M msg = m.decoder.apply(f);
        NetworkEvent.Context ctx = new NetworkEvent.Context(sender, gameThread);
        m.handler.accept(msg, () -> ctx);
        if (!ctx.getPacketHandled()) Main.print("[network] unhandled message " + m.type.getSimpleName());
    }

    public void sendToServer(Object msg) {
        if (!connected()) return;
        byte[] data = encode(msg);
        String playerName = Minecraft.m_91087_().f_91074_.name();
        MinecraftServer server = MinecraftServer.current();
        ServerPlayer sender = server.player(playerName);
        MinecraftServer.runAndWait(SERVER_IO, () -> receive(data, sender, server::execute));
    }

    public void send(PacketDistributor.PacketTarget target, Object msg) {
        if (!connected()) return;
        byte[] data = encode(msg);
        Minecraft mc = Minecraft.m_91087_();
        for (ServerPlayer p : target.players()) {
            if (MinecraftServer.isClientOf(p)) MinecraftServer.runAndWait(CLIENT_IO, () -> receive(data, null, mc::queue));
        }
    }

    private static ExecutorService connectionThread(String name) {
        return Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(new ThreadGroup("Netty"), r, name);
            t.setDaemon(true);
            return t;
        });
    }
}
