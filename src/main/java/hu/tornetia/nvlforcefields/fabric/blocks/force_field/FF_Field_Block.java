/*
 * Defines a field block whose states carry a COLOR and a TRANSPARENT flag. getState builds a
 * chosen combination for callers to place, and neighbouring faces are reported only against the
 * same block.
 */
package hu.tornetia.nvlforcefields.fabric.blocks.force_field;

import hu.tornetia.nvlforcefields.fabric.components.abstract_classes.NVL_Block_Abstract;
import hu.tornetia.nvlforcefields.fabric.components.data_classes.NVL_Colors;
import hu.tornetia.nvlforcefields.fabric.setup.registries.Block_Registry;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_4970;

public class FF_Field_Block extends NVL_Block_Abstract {
    public static final class_2754<NVL_Colors> COLOR = class_2754.method_11850("color", NVL_Colors.class);
    public static final class_2746 TRANSPARENT = class_2746.method_11825("transparent");
    public FF_Field_Block() {
        super(class_4970.class_2251.method_9630(class_2246.field_10033).method_9629(-1.0F, 5000000.0F).method_22488());
        // Only COLOR gets an explicit default here; TRANSPARENT keeps the builder's default value.
        this.method_9590(this.method_9564().method_11657(COLOR, NVL_Colors.BLACK));
        setRegisterCreativeTab(false);
    }


    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(COLOR, TRANSPARENT);
    }

    public static class_2680 getState(NVL_Colors color, boolean trans) {
        // Starts from the registered instance in Block_Registry rather than from this object, so
        // it works from static context, and both properties are always set explicitly.
        return Block_Registry.NVL_BLOCK_FF_FIELD.method_9564().method_11657(COLOR, color).method_11657(TRANSPARENT, trans);
    }

    @Override
    public boolean method_9522(class_2680 state, class_2680 stateFrom, class_2350 direction){
        // True only when the neighbouring state is this same block, whatever its color or
        // transparency and from any direction.
        return stateFrom.method_27852(this);
    }
}
