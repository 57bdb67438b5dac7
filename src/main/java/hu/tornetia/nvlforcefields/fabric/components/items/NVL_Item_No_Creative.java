/*
 * An item that sets the creative-tab flag to false and adds nothing to its hover text.
 */
package hu.tornetia.nvlforcefields.fabric.components.items;

import hu.tornetia.nvlforcefields.fabric.components.abstract_classes.NVL_Item_Abstract;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

public class NVL_Item_No_Creative extends NVL_Item_Abstract {


    public NVL_Item_No_Creative() {
        setRegisterCreativeTab(false);
    }

    /**
     * The body is empty and does not call super, so the inherited implementation never runs for
     * this item.
     */
    @Override
    protected void appendHoverTextEvent(class_1799 pStack, class_1937 pLevel, List<class_2561> pTooltip) {
    }
}
