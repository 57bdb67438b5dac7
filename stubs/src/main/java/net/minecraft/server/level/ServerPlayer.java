// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: a player on the server.
package net.minecraft.server.level;

import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private int containerCounter = 0;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    public int nextContainerCounter() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }

    @Override
    public void m_213846_(Component message) {
        Main.print("[chat " + name() + "] " + message.getString());
    }

    @Override
    public void m_6915_() {
        if (f_36096_ != null) f_36096_.m_6877_(this);
        // The menu becomes null; the game reverts to the player's inventory menu.
        super.m_6915_();
    }
}
