/*
 * Extends NVL_Block_With_State with an AXIS property that picks one of two thin collision shapes.
 * A setState overload can change STATE and AXIS together in a single block update.
 */
package hu.tornetia.nvlforcefields.fabric.blocks.common;

import hu.tornetia.nvlforcefields.fabric.components.data_classes.NVL_Active_States;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class NVL_Block_With_Two_States extends NVL_Block_With_State {
    public static final class_2754<class_2350.class_2351> AXIS = class_2741.field_12529;
    /**
     * Coordinates are in sixteenths of a block: a full-height slab 4 units thick, from z 6 to 10,
     * spanning the whole x range.
     */
    protected static final class_265 X_AXIS_AABB = class_2248.method_9541(0.0D, 0.0D, 6.0D, 16.0D, 16.0D, 10.0D);
    /**
     * The same slab turned, 4 units thick from x 6 to 10 and spanning the whole z range.
     */
    protected static final class_265 Z_AXIS_AABB = class_2248.method_9541(6.0D, 0.0D, 0.0D, 10.0D, 16.0D, 16.0D);

    public NVL_Block_With_Two_States(class_4970.class_2251 props) {
            super(props);
            this.method_9590(this.method_9564().method_11657(STATE, NVL_Active_States.NORMAL).method_11657(AXIS, class_2350.class_2351.field_11048));
            setMaxStack(16);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Replaces the parent's builder, so STATE has to be listed here again beside AXIS.
        builder.method_11667(AXIS, STATE);
    }


    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Only field_11051 selects Z_AXIS_AABB; every other axis value, including the default
        // field_11048, gets X_AXIS_AABB.
        switch (state.method_11654(AXIS)) {
            case field_11051 -> {
                return Z_AXIS_AABB;
            }
            default -> {
                return X_AXIS_AABB;
            }
        }
    }

    public static void setState(class_1937 world, class_2338 pos, NVL_Active_States newState, class_2350.class_2351 direction ) {
        if (world != null && ! world.field_9236) {
            // Both changes are gathered into one write, so a block whose STATE and AXIS both
            // change gets a single update.
            boolean update = false;
            class_2680 state = world.method_8320(pos);
            if (state.method_11654(STATE) != newState) {
                state = state.method_11657(STATE, newState);
                update = true;
            }
            // Passing field_11052 as direction leaves AXIS untouched, which lets callers change
            // STATE alone.
            if ( direction != class_2350.class_2351.field_11052 ) if (state.method_11654(AXIS) != direction) { state = state.method_11657(AXIS, direction); update = true; }
            if (update) world.method_8652(pos, state, 3);
        }
    }
}
