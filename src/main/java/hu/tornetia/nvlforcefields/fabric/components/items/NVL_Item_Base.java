/*
 * An item that sets NVL_Item_Abstract's creative-tab flag to true, with or without explicit
 * settings.
 */
package hu.tornetia.nvlforcefields.fabric.components.items;

import hu.tornetia.nvlforcefields.fabric.components.abstract_classes.NVL_Item_Abstract;

import net.minecraft.class_1792;

public class NVL_Item_Base extends NVL_Item_Abstract {


    public NVL_Item_Base() {
        setRegisterCreativeTab(true);
    }
    /**
     * The settings go to the superclass constructor first, and the flag is set afterwards.
     */
    public NVL_Item_Base(class_1792.class_1793 settings) {
        super(settings);
        setRegisterCreativeTab(true);
    }
}
