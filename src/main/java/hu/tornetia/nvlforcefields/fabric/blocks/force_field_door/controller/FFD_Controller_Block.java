/*
 * Defines the door's controller block, which creates an FFD_Controller_Block_Entity and, when
 * used, opens that entity's menu for the player.
 */
package hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.controller;

import hu.tornetia.nvlforcefields.fabric.blocks.common.NVL_Block_With_Two_States;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class FFD_Controller_Block extends NVL_Block_With_Two_States implements class_2343 {

    public FFD_Controller_Block() {
        super(class_4970.class_2251.method_9630(class_2246.field_10085).method_29292().method_22488().method_9632(10.0F));
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new FFD_Controller_Block_Entity(pos, state);
    }

    @Override
    public class_1269 onUseEvent(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 pHand) {
        // The menu only opens when field_9236 is false and the entity at pos is a controller
        // entity; method_17355 receives the entity itself, which builds the menu in createMenu.
        if (!world.field_9236 && world.method_8321(pos) instanceof FFD_Controller_Block_Entity cbe) {
            player.method_17355(cbe);
        }

        // field_21466 is returned for every use, whether or not a menu was opened.
        return class_1269.field_21466;
    }
}
