/*
 * Declares a plain block with no added behavior; its properties are built from an existing game
 * block's settings.
 */
package hu.tornetia.nvlforcefields.fabric.blocks;

import hu.tornetia.nvlforcefields.fabric.components.abstract_classes.NVL_Block_Abstract;

import net.minecraft.class_2246;
import net.minecraft.class_4970;

public class Quandrium_Block extends NVL_Block_Abstract {
    public Quandrium_Block() {
        super(class_4970.class_2251.method_9630(class_2246.field_10085).method_29292());
    }
}
