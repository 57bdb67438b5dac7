// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: the integrated server of a world, its
// thread, players and the changes it sends to the client.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.util.thread.SidedThreadGroups;

public class MinecraftServer {
    private static final ExecutorService THREAD = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(SidedThreadGroups.SERVER, r, "Server thread");
        t.setDaemon(true);
        return t;
    });
    private static Thread serverThread;
    private static MinecraftServer current;

    private final ServerLevel level = new ServerLevel(this);
    private final Map<String, ServerPlayer> players = new LinkedHashMap<>();
    private final Set<BlockPos> changed = new LinkedHashSet<>();

    public static MinecraftServer current() {
        return current;
    }

    public static MinecraftServer start() {
        current = new MinecraftServer();
        return current;
    }

    public static boolean isServerThread() {
        return Thread.currentThread() == serverThread;
    }

    public ServerLevel overworld() {
        return level;
    }

    public ServerPlayer player(String name) {
        return players.get(name);
    }

    public ServerPlayer login(String name) {
        return players.computeIfAbsent(name, n -> new ServerPlayer(level, n));
    }

    public List<ServerPlayer> players() {
        return new ArrayList<>(players.values());
    }

    public String[] m_7641_() {
        return players.keySet().toArray(new String[0]);
    }

    /** Runs a task on the server thread, then sends what it changed; waits for both. */
    public void execute(Runnable task) {
        if (Thread.currentThread() == serverThread) {
            task.run();
            return;
        }
        runAndWait(THREAD, () -> {
            serverThread = Thread.currentThread();
            try {
                task.run();
            } finally {
                broadcastChanges();
            }
        });
    }

    /** Runs a task on another thread and waits for it; what it throws is thrown here. */
    public static void runAndWait(ExecutorService thread, Runnable task) {
        try {
            thread.submit(task).get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
        }
    }

    public void blockChanged(BlockPos pos) {
        changed.add(pos);
    }

    /** A changed block, with its entity's update packet, goes to the client; then the open menus' stacks. */
    private void broadcastChanges() {
        Minecraft mc = Minecraft.m_91087_();
        for (BlockPos pos : changed) {
            BlockState state = level.m_8055_(pos);
            BlockEntity be = level.getExistingBlockEntity(pos);
            Packet<ClientGamePacketListener> packet = be == null ? null : be.m_58483_();
            mc.queue(() -> mc.handleBlockUpdate(pos, state, packet));
        }
        changed.clear();
        for (ServerPlayer p : players.values()) {
            AbstractContainerMenu menu = p.f_36096_;
            if (menu == null) continue;
            int id = menu.f_38840_;
            if (!menu.m_6875_(p)) {
                p.m_6915_();
                sendToClient(p, () -> mc.closeMenu(id));
                continue;
            }
            List<ItemStack> stacks = new ArrayList<>();
            for (Slot s : menu.f_38839_) stacks.add(s.m_7993_().m_41777_());
            sendToClient(p, () -> mc.syncMenu(id, stacks));
        }
    }

    /** Delivers to the client when it is that player's. */
    public static void sendToClient(ServerPlayer player, Runnable task) {
        if (isClientOf(player)) Minecraft.m_91087_().queue(task);
    }

    /** Whether the client here is that player's. */
    public static boolean isClientOf(ServerPlayer player) {
        Minecraft mc = Minecraft.m_91087_();
        return mc.f_91074_ != null && mc.f_91074_.name().equals(player.name());
    }
}
