/*
 * Defines the barrier block that fills an open force-field door, with each state carrying the
 * door's axis, its color and a transparency flag. Its outline and collision shapes are the same
 * thin slab centered in the block, turned to match the axis. getState builds the finished state
 * from a direction, a color and the flag, so callers never set the properties one by one. The
 * block is kept out of the creative tab.
 */
package hu.tornetia.nvlforcefields.fabric.blocks.force_field_door;

import hu.tornetia.nvlforcefields.fabric.components.abstract_classes.NVL_Block_Abstract;
import hu.tornetia.nvlforcefields.fabric.components.data_classes.NVL_Colors;
import hu.tornetia.nvlforcefields.fabric.setup.registries.Block_Registry;

import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_2769;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class FFD_Field_Block extends NVL_Block_Abstract {

    /** axis state */
    public static final class_2754<class_2350.class_2351> AXIS = class_2741.field_12529;
    /** marking what color is the field right now */
    public static final class_2754<NVL_Colors> COLOR = class_2754.method_11850("color",
            NVL_Colors.class);
    /** marking if the field should be obstacle or transparent... */
    public static final class_2746 TRANSPARENT = class_2746.method_11825("transparent");

    /**
     * Full width along x and 4 pixels thick (6 to 10) along z, so the slab lies in the door plane
     * for an x-axis field.
     */
    protected static final class_265 X_AXIS_AABB = class_2248.method_9541(0.0D, 0.0D, 6.0D, 16.0D, 16.0D,
            10.0D);
    protected static final class_265 Z_AXIS_AABB = class_2248.method_9541(6.0D, 0.0D, 0.0D, 10.0D, 16.0D,
            16.0D);

    public FFD_Field_Block() {
        // A hardness of -1 means the block cannot be mined by hand.
        super(class_4970.class_2251.method_9630(class_2246.field_10285).method_9629(-1.0F, 5000000.0F)
                .method_42327().method_9626(class_2498.field_11537).method_22488());
        // Only AXIS is set here, so COLOR and TRANSPARENT keep their property defaults until
        // getState replaces them.
        this.method_9590(
                this.method_9564().method_11657(AXIS, class_2350.class_2351.field_11048));

        this.setRegisterCreativeTab(false);
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> pBuilder) {
        // All three properties must be registered here, because getState sets each one and a state
        // can only take properties its block declares.
        pBuilder.method_11667(new class_2769[] { AXIS, COLOR, TRANSPARENT });
    }

    public class_265 method_9549(class_2680 pState, class_1922 pReader, class_2338 pPos,
            class_3726 pContext) {
        // Only the Z axis picks the z slab; both X and Y fall back to the x slab.
        return pState.method_11654(AXIS) == class_2350.class_2351.field_11051 ? Z_AXIS_AABB : X_AXIS_AABB;
    }

    public class_265 method_9530(class_2680 pState, class_1922 pLevel, class_2338 pPos,
            class_3726 pContext) {

        return pState.method_11654(AXIS) == class_2350.class_2351.field_11051 ? Z_AXIS_AABB : X_AXIS_AABB;
    }

    /**
     * The door direction becomes an axis. For example, north gives Z and so the Z_AXIS_AABB shape.
     */
    public static class_2680 getState(class_2350 dir, NVL_Colors color, boolean trans) {
        return Block_Registry.NVL_BLOCK_FFD_FIELD.method_9564()
                .method_11657(FFD_Field_Block.AXIS, dir.method_10166())
                .method_11657(FFD_Field_Block.COLOR, color)
                .method_11657(FFD_Field_Block.TRANSPARENT, trans);
    }
}
