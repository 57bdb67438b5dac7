/*
 * Base block whose block state carries an NVL_Active_States value under the property STATE. That
 * value sets the block's light level and decides whether breaking makes progress. Callers switch
 * the value through the static setState, and breaking the block notifies any NVL_BlockEntity at
 * its position.
 */
package hu.tornetia.nvlforcefields.fabric.blocks.common;

import hu.tornetia.nvlforcefields.fabric.components.abstract_classes.NVL_Block_With_BlockEntity_Abstract;
import hu.tornetia.nvlforcefields.fabric.components.block_entities.NVL_BlockEntity;
import hu.tornetia.nvlforcefields.fabric.components.data_classes.NVL_Active_States;

import java.util.function.ToIntFunction;

import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class NVL_Block_With_State extends NVL_Block_With_BlockEntity_Abstract{
    protected float EXPLOSION_RESISTANCE_NORMAL = 5F;
    protected float EXPLOSION_RESISTANCE_ACTIVE = 3600000F;

    /**
     * Static and shared with subclasses, so any subclass that overrides the property builder has
     * to add it again, as NVL_Block_With_Two_States does.
     */
    public static class_2754<NVL_Active_States> STATE = class_2754.method_11850("state", NVL_Active_States.class);

    public NVL_Block_With_State(class_4970.class_2251 props) {
        // Light is computed per block state from the STATE value, so changing STATE alone changes
        // the emitted light.
        super(props.method_9631(NVL_Block_With_State.createLightLevelFromBlockState()));
        // New blocks start in NORMAL, the only state in which breaking defers to the superclass.
        this.method_9590(this.method_9564().method_11657(STATE, NVL_Active_States.NORMAL));
        setMaxStack(16);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(STATE);
    }

    public static ToIntFunction<class_2680> createLightLevelFromBlockState() {
        return (state) -> NVL_Active_States.getLightLevel(state.method_11654(STATE));
    }

    public static void setState(class_1937 level, class_2338 pos, NVL_Active_States newState) {
        // Does nothing for a null level or for one whose field_9236 flag is set. Writing only when
        // the value differs avoids needless block updates.
        if (level != null && ! level.field_9236) {
            class_2680 state = level.method_8320(pos);
            if (state.method_11654(STATE) != newState) {
                state = state.method_11657(STATE, newState);
                // Flag 3 asks the level to notify neighbours and to send the change to clients.
                level.method_8652(pos, state, 3);
            }
        }
    }

    @Override
    public void onDestroyedEvent(class_1937 world, class_2338 pos) {
        class_2586 blockentity = world.method_8321(pos);
        // Only an NVL_BlockEntity hears about the break; any other or missing block entity is
        // ignored.
        if (blockentity instanceof NVL_BlockEntity cbe) cbe.OnBreakEvent();
    }

    @Override
    public float onDestroyProgressEvent(class_2680 state, class_1657 player, class_1922 world, class_2338 pos) {
        // NORMAL passes the EXECUTE_SUPER_FLOAT value on to the superclass. Every other state
        // returns 0F, which keeps destroy progress at zero.
        return state.method_11654(NVL_Block_With_State.STATE) == NVL_Active_States.NORMAL ? EXECUTE_SUPER_FLOAT : 0F;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Returns null for every position and state, so this class supplies no block entity of its
        // own.
        return null;
    }

}
