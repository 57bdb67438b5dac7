/*
 * Defines the door's column block, whose method_10123 returns a new FFD_Column_Block_Entity for
 * the given position and state; that entity holds the column's link to a controller.
 */
package hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.column;

import hu.tornetia.nvlforcefields.fabric.blocks.common.NVL_Block_With_Two_States;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class FFD_Column_Block extends NVL_Block_With_Two_States implements class_2343 {

    public FFD_Column_Block() {
        // The settings are copied from class_2246.field_10153 and then adjusted by the chained
        // calls; the controller block uses the same chain on a different base.
        super(class_4970.class_2251.method_9630(class_2246.field_10153).method_29292().method_9632(10.0F).method_22488());
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new FFD_Column_Block_Entity(pos, state);
    }
}
