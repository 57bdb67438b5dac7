/*
 * Makes the force-field column block: its settings are built from an existing block's settings
 * with a few changes, and each placed block gets an FF_Column_Block_Entity that holds the column's
 * node relations.
 */
package hu.tornetia.nvlforcefields.fabric.blocks.force_field.column;

import hu.tornetia.nvlforcefields.fabric.blocks.common.NVL_Block_With_State;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class FF_Column_Block extends NVL_Block_With_State implements class_2343 {

    public FF_Column_Block() {
        super(class_4970.class_2251.method_9630(class_2246.field_10153)
                .method_29292()
                .method_9632(10.0f)
                .method_22488()
        );
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Each position gets a new entity instance, so each column keeps its own FF_Node.
        return new FF_Column_Block_Entity(pos, state);
    }

}
