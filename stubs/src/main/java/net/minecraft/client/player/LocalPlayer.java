// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: the player of this client.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, String name) {
        super(level, name);
    }

    /** Tells the server the menu is closed, then closes it and the screen here. */
    @Override
    public void m_6915_() {
        if (f_36096_ != null) {
            int id = f_36096_.f_38840_;
            MinecraftServer server = MinecraftServer.current();
            server.execute(() -> {
                ServerPlayer sp = server.player(name());
                if (sp != null && sp.f_36096_ != null && sp.f_36096_.f_38840_ == id) sp.m_6915_();
            });
        }
        super.m_6915_();
        Minecraft.m_91087_().m_91152_(null);
    }
}
