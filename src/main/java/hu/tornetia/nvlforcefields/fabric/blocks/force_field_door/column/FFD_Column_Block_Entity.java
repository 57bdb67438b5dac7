/*
 * Records which controller owns a column and mirrors that ownership into the block state. A
 * controller claims the column with setController, which sets the state to INACTIVE on the given
 * axis, and releases it with clearController, which sets it to NORMAL; isFree reports whether no
 * controller holds it. When the column is broken, OnBreakEvent finds the controller entity at the
 * stored position and calls its columnBroke. The position is saved and loaded under the key
 * nvlforcefields_cp.
 */
package hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.column;

import hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.controller.FFD_Controller_Block_Entity;
import hu.tornetia.nvlforcefields.fabric.components.block_entities.NVL_BlockEntity;
import hu.tornetia.nvlforcefields.fabric.components.data_classes.NVL_Active_States;
import hu.tornetia.nvlforcefields.fabric.setup.registries.BlockEntity_Registry;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class FFD_Column_Block_Entity extends NVL_BlockEntity {
    /**
     * Null means no controller owns the column; the key is then left out when saving, so loading
     * restores null.
     */
    private class_2338 controllerPos = null;

    public FFD_Column_Block_Entity(class_2338 pos, class_2680 state) {
        super(BlockEntity_Registry.BE_FFD_COLUMN, pos, state);
    }

    public void setController(class_2338 position, class_2350.class_2351 axis) {
        controllerPos = position;
        setState(NVL_Active_States.INACTIVE, axis);
    }

    public void clearController() {
        controllerPos = null;
        setState(NVL_Active_States.NORMAL, class_2350.class_2351.field_11052);
    }

    public void setState(NVL_Active_States newState, class_2350.class_2351 direction) {
        // The block state only changes when field_11863 is set and field_9236 is false; otherwise
        // only the field change made in setController or clearController takes effect.
        if(field_11863 != null && !field_11863.field_9236) {
            // Update the state of the blockstate
            FFD_Column_Block.setState(field_11863, field_11867, newState, direction);
        }
    }

    public boolean isFree() {
        return controllerPos == null;
    }

    @Override
    public void OnBreakEvent() {
        // Notify the Controller Block that this column has been broken
        if(controllerPos != null && field_11863 != null) {
            class_2586 be = field_11863.method_8321(controllerPos);

            // This check also skips the notification when the controller's block entity has been
            // removed or replaced by another kind.
            if(be instanceof FFD_Controller_Block_Entity) {
                ((FFD_Controller_Block_Entity) be).columnBroke();
            }
        }
    }

    @Override
    public void loadFromNBT(class_2487 pTag) {
        super.loadFromNBT(pTag);

        // Without the key the field is reset to null, so loading never keeps a position left over
        // from earlier.
        if (pTag.method_10545("nvlforcefields_cp")) {
            controllerPos = class_2338.method_10092(pTag.method_10537("nvlforcefields_cp"));
        } else {
            controllerPos = null;
        }
    }

    @Override
    public void saveToNBT(class_2487 pTag) {
        super.saveToNBT(pTag);

        if(controllerPos != null) {
            pTag.method_10544("nvlforcefields_cp", controllerPos.method_10063());
        }
    }
}
