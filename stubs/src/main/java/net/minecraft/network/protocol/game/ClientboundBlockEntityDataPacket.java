// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: a block entity's update tag sent to clients.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Carries only the position and tag; the game's packet also carries the block entity type.
 */
public class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
    private final BlockPos pos;
    private final CompoundTag tag;

    private ClientboundBlockEntityDataPacket(BlockPos pos, CompoundTag tag) {
        this.pos = pos;
        this.tag = tag;
    }

    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity be) {
        return new ClientboundBlockEntityDataPacket(be.m_58899_(), be.m_5995_());
    }

    public BlockPos m_131703_() {
        return pos;
    }

    public CompoundTag m_131708_() {
        return tag.m_128431_().isEmpty() ? null : tag;
    }

    @Override
    public void m_5797_(ClientGamePacketListener listener) {
        listener.m_183623_(this);
    }
}
