/*
 * Static item stack helpers: SetHoverName passes the text to the stack and returns that same stack
 * for chaining, and isMatch compares two stacks by their m_41720_ values only.
 */
package hu.tornetia.nvlforcefields.forge.components.helpers;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class NVL_Helper_ItemStack {
    public static ItemStack SetHoverName(ItemStack stack, Component text) {
        stack.m_41714_(text);
        return stack;
    }

    public static boolean isMatch(ItemStack one, ItemStack two) {
        boolean r = false;
        if ((one != null) && (two != null)) {
            // Two stacks that both pass m_41619_ match, and a null on either side never matches.
            r = one.m_41619_() && two.m_41619_();
            if (!r && !one.m_41619_() && !two.m_41619_()) {
                r = one.m_41720_().equals(two.m_41720_());
            }
        }

        return r;
    }
}
