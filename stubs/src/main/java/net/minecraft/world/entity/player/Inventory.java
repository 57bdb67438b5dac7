// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: a player's inventory.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final Player f_35978_;
    public final List<ItemStack> f_35974_ = new ArrayList<>();

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    /** Adds to a stack of the same item below its limit, or takes a new slot. */
    public boolean m_36054_(ItemStack stack) {
        for (ItemStack s : f_35974_) {
            if (s.m_41720_() == stack.m_41720_() && s.m_41613_() < s.m_41720_().m_41459_()) {
                int n = Math.min(stack.m_41613_(), s.m_41720_().m_41459_() - s.m_41613_());
                s.m_41764_(s.m_41613_() + n);
                stack.m_41764_(stack.m_41613_() - n);
                if (stack.m_41619_()) return true;
            }
        }
        f_35974_.add(stack);
        return true;
    }
}
