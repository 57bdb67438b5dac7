/*
 * Optional save and load hooks that receive a class_2487. Both default to empty bodies, so
 * implementers override only the side they need.
 */
package hu.tornetia.nvlforcefields.fabric.components.interfaces;

import net.minecraft.class_2487;

public interface NVL_Interface_Block_Entity_Event_Wrappers {
    default void saveToNBT(class_2487 pTag) {}

    default void loadFromNBT(class_2487 pTag) {}
}
