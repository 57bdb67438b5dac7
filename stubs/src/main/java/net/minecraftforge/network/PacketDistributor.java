// Stand-in for Forge (not its code): who a message is sent to.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> input) {
        T t = input.get();
        return new PacketTarget(t instanceof ServerPlayer p ? List.of(p) : List.of());
    }

    public record PacketTarget(List<ServerPlayer> players) {
    }
}
