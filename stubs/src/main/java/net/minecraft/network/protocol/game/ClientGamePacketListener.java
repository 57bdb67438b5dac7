// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: the client's handler of game packets.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
    void m_183623_(ClientboundBlockEntityDataPacket packet);
}
