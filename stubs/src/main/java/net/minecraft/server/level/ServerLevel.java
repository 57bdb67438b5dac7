// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: the server's level.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public List<ServerPlayer> m_6907_() {
        return server.players();
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        server.blockChanged(pos);
    }

    @Override
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Only prints the sound; the game sends it to nearby players other than the excepted one.
        Main.print("[sound] " + sound.m_11660_() + " " + pos);
    }
}
