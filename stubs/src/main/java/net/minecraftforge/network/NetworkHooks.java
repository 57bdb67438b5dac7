// Stand-in for Forge (not its code): opens a menu on the server and its screen on the player's client.
package net.minecraftforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        if (player.f_36096_ != null) player.m_6915_();
        int id = player.nextContainerCounter();
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        if (menu == null) return;
        ByteBuf buf = Unpooled.buffer();
        new FriendlyByteBuf(buf).m_130064_(pos);
        byte[] extra = new byte[buf.readableBytes()];
        buf.readBytes(extra);
        MenuType<?> type = menu.m_6772_();
        Component title = provider.m_5446_();
        // Forge also calls initMenu on the new menu and posts a PlayerContainerEvent.Open here;
        // this stub only sets the open menu.
        player.f_36096_ = menu;
        MinecraftServer.sendToClient(player, () -> Minecraft.m_91087_().openMenu(type, id, title, extra));
    }
}
