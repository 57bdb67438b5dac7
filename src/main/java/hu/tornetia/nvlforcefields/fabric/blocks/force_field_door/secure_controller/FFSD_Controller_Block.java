/*
 * Gates the secure door controller on its block entity's name lists. Each placed block gets an
 * FFSD_Controller_BlockEntity. On use, the player's method_17355 receives that entity only when
 * its lists permit the player; other players get a translated denial text.
 */
package hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.secure_controller;

import hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.controller.FFD_Controller_Block;
import hu.tornetia.nvlforcefields.fabric.components.helpers.NVL_Helper_Text_Utils;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

public class FFSD_Controller_Block extends FFD_Controller_Block {

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new FFSD_Controller_BlockEntity(pos, state);
    }

    @Override
    public class_1269 onUseEvent(class_2680 pState, class_1937 pLevel, class_2338 pPos, class_1657 player, class_1268 pHand) {
        if (!pLevel.field_9236 && pLevel.method_8321(pPos) instanceof FFSD_Controller_BlockEntity ffsd_cbe) {
            // A player passes if allowedUser accepts them (empty user list or listed name) or
            // their name is in the admin list. An empty admin list alone admits nobody here: with
            // users ["B"] and no admins, player C is refused.
            if (ffsd_cbe.allowedUser(player) || ffsd_cbe.getAdminList().contains(player.method_5476().getString()))
                player.method_17355(ffsd_cbe);
            else
                player.method_43496(NVL_Helper_Text_Utils.getLTT("block", "ffsd_denied"));
        }
        return class_1269.field_21466;
    }
}
