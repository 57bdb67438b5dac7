// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: the client, its level, player and screen.
package net.minecraft.client;

import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The game's Minecraft class does not implement ClientGamePacketListener; in the game, block
 * entity data packets are handled by ClientPacketListener, while this stub takes them directly.
 */
public class Minecraft implements ClientGamePacketListener {
    /**
     * Every screen is initialised at this fixed 427 by 240 size here, whereas the game passes the
     * window's current scaled size.
     */
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font f_91062_ = new Font();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public int mouseX = -1;
    public int mouseY = -1;
    private final ConcurrentLinkedDeque<Runnable> tasks = new ConcurrentLinkedDeque<>();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** Joins a new world as the named player. */
    public void join(String playerName) {
        tasks.clear();
        f_91080_ = null;
        f_91073_ = new ClientLevel();
        f_91074_ = new LocalPlayer(f_91073_, playerName);
    }

    public void switchPlayer(String playerName) {
        if (f_91080_ != null) f_91074_.m_6915_();
        f_91074_ = new LocalPlayer(f_91073_, playerName);
    }

    /** What the server sends this client: run on this thread by runTasks. */
    public void queue(Runnable task) {
        tasks.add(task);
    }

    /**
     * Queued tasks run only when this is called, unlike the game, which drains its own task queue
     * on every frame.
     */
    public void runTasks() {
        Runnable r;
        while ((r = tasks.poll()) != null) r.run();
    }

    public void m_91152_(Screen screen) {
        if (f_91080_ != null) f_91080_.m_7861_();
        boolean wasOpen = f_91080_ != null;
        f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, WIDTH, HEIGHT);
            Main.print("[screen] " + screen.getClass().getSimpleName() + " opened");
        } else if (wasOpen) {
            Main.print("[screen] closed");
        }
    }

    public void handleBlockUpdate(BlockPos pos, BlockState state, Packet<ClientGamePacketListener> packet) {
        f_91073_.m_7731_(pos, state, 2);
        if (packet != null) packet.m_5797_(this);
    }

    @Override
    public void m_183623_(ClientboundBlockEntityDataPacket packet) {
        BlockEntity be = f_91073_.getExistingBlockEntity(packet.m_131703_());
        if (be != null) be.onDataPacket(packet);
    }

    /** The server opened a menu: build the client menu from the extra data and its screen. */
    public void openMenu(MenuType<?> type, int containerId, Component title, byte[] extraData) {
        AbstractContainerMenu menu = type.create(containerId, f_91074_.m_150109_(), new FriendlyByteBuf(Unpooled.wrappedBuffer(extraData)));
        f_91074_.f_36096_ = menu;
        Screen screen = MenuScreens.create(menu, f_91074_.m_150109_(), title);
        if (screen == null) Main.print("[warn] no screen is bound to the menu " + menu.getClass().getSimpleName());
        else m_91152_(screen);
    }

    /** The server's stacks of the open menu, as the game's container sync sends them. */
    public void syncMenu(int containerId, List<ItemStack> stacks) {
        AbstractContainerMenu menu = f_91074_.f_36096_;
        if (menu == null || menu.f_38840_ != containerId) return;
        for (int i = 0; i < stacks.size() && i < menu.f_38839_.size(); i++) menu.f_38839_.get(i).m_5852_(stacks.get(i));
    }

    public void closeMenu(int containerId) {
        if (f_91074_.f_36096_ != null && f_91074_.f_36096_.f_38840_ == containerId) {
            f_91074_.f_36096_ = null;
            m_91152_(null);
        }
    }

    /** A slot click goes to the server's menu. */
    public void slotClicked(int containerId, int slot, int button) {
        MinecraftServer server = MinecraftServer.current();
        String name = f_91074_.name();
        server.execute(() -> {
            ServerPlayer sp = server.player(name);
            if (sp != null && sp.f_36096_ != null && sp.f_36096_.f_38840_ == containerId) sp.f_36096_.m_150399_(slot, button, ClickType.PICKUP, sp);
        });
    }
}
