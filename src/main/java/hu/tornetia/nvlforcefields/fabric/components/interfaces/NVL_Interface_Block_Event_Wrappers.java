/*
 * Default event hooks a block can implement for its tooltip, destruction, use and destroy
 * progress. Each hook has a default: the tooltip hook adds one colored line, the destroy hook does
 * nothing, the use hook returns class_1269.field_5811, and the progress hook returns
 * EXECUTE_SUPER_FLOAT.
 */
package hu.tornetia.nvlforcefields.fabric.components.interfaces;

import hu.tornetia.nvlforcefields.fabric.components.helpers.NVL_Helper_Text_Utils;
import hu.tornetia.nvlforcefields.fabric.setup.NVL_Config;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;

public interface NVL_Interface_Block_Event_Wrappers {

    /**
     * Compared against by value, so an override must not return -9000 as a real progress amount,
     * or the caller will fall back instead.
     */
    public final static float EXECUTE_SUPER_FLOAT = -9000;


    default void appendHoverTextEvent(
            class_1799 pStack
            , class_1922 pLevel
            , List<class_2561> pTooltip) {
        // Uses the bare key "nvlforcefields" with no mod-id prefix and NVL_Config.TIP_COLOR as its
        // color. An override that replaces this method drops the line unless it calls the default.
        pTooltip.add(NVL_Helper_Text_Utils.getLTC("nvlforcefields",NVL_Config.TIP_COLOR));
    }

    default void onDestroyedEvent(
            class_1937 pLevel
            , class_2338 pPos
    ) {}


    default class_1269 onUseEvent(
            class_2680 state
            , class_1937 world
            , class_2338 pos
            , class_1657 player
            , class_1268 pHand

    ) {return class_1269.field_5811;}

    // Returning this value tells the caller to fall back to the default destroy progress
    default float onDestroyProgressEvent(
            class_2680 pState
            , class_1657 pPlayer
            , class_1922 pLevel
            , class_2338 pPos
    ) {return EXECUTE_SUPER_FLOAT;}

}
