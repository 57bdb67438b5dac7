/*
 * Makes the controller block, which creates an FF_Controller_Block_Entity for its position. Using
 * the block opens that entity's menu. Neighbour updates are passed to the entity as a redstone
 * power reading. Both handlers act only on the server, and only when the entity at the position is
 * a controller entity.
 */
package hu.tornetia.nvlforcefields.fabric.blocks.force_field.controller;

import hu.tornetia.nvlforcefields.fabric.blocks.common.NVL_Block_With_State;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class FF_Controller_Block extends NVL_Block_With_State implements class_2343 {
    public FF_Controller_Block() {
        super(class_4970.class_2251.method_9630(class_2246.field_10085)
                .method_29292()
                .method_9632(10.0f)
                .method_22488()
        );
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new FF_Controller_Block_Entity(pos, state);
    }

    @Override
    public class_1269 onUseEvent(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 pHand) {
        // The block entity itself is handed to the player as the menu provider; on the client side
        // nothing opens here, but the same result value is returned.
        if (!world.field_9236 && world.method_8321(pos) instanceof FF_Controller_Block_Entity cbe) {
            player.method_17355(cbe);
        }
        return class_1269.field_21466;
    }

    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        if (!world.field_9236 && world.method_8321(pos) instanceof FF_Controller_Block_Entity cbe) {
            // Any neighbour update calls this, even when power hasn't changed. activate and
            // deactivate check the current state first, and redstone passes a null sender, so
            // repeated calls change nothing and send no chat.
            cbe.redstoneSignalChanged(world.method_49803(pos));
        }
    }
}
