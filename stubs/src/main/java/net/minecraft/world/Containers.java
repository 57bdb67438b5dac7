// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: drops a container's items into the world.
package net.minecraft.world;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    /** Item entities are not kept here; each dropped stack is printed. */
    public static void m_19002_(Level level, BlockPos pos, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack s = container.m_8020_(i);
            if (!s.m_41619_()) Main.print("[drop] " + s + " at " + pos);
        }
    }
}
