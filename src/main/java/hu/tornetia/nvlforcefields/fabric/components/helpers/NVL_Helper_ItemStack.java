/*
 * Static helpers around class_1799: one passes a class_2561 to the stack's method_7977 and returns
 * the same instance, and the other hands a two-stack comparison to class_1799.method_7984.
 */
package hu.tornetia.nvlforcefields.fabric.components.helpers;

import net.minecraft.class_1799;
import net.minecraft.class_2561;

public class NVL_Helper_ItemStack
{
    public static class_1799 SetHoverName(class_1799 stack, class_2561 text){
        stack.method_7977(text);
        return stack;
    }

    public static boolean Match(class_1799 one, class_1799 two){
        return class_1799.method_7984(one,two);
    }

}
