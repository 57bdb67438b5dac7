/*
 * Keeps one column's FF_Node relations in step with the world. State changes go to the block
 * through FF_Column_Block.setState. Breaking the block asks the node to release itself. The node's
 * data is saved to and loaded from the same NBT tag as the base entity's data. Calls that change
 * the world run only when the level is loaded and not on the client side.
 */
package hu.tornetia.nvlforcefields.fabric.blocks.force_field.column;

import hu.tornetia.nvlforcefields.fabric.blocks.force_field.FF_Node;
import hu.tornetia.nvlforcefields.fabric.components.block_entities.NVL_BlockEntity;
import hu.tornetia.nvlforcefields.fabric.components.data_classes.NVL_Active_States;
import hu.tornetia.nvlforcefields.fabric.setup.registries.BlockEntity_Registry;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;

public class FF_Column_Block_Entity extends NVL_BlockEntity {

    public final FF_Node relations = new FF_Node();

    public FF_Column_Block_Entity(class_2338 pos, class_2680 state) {
        super(BlockEntity_Registry.BE_FF_COLUMN, pos, state);
    }

    public void setState(NVL_Active_States newState) {
        if (field_11863 != null && !field_11863.field_9236) {
            FF_Column_Block.setState(field_11863, field_11867, newState);
        }
    }

    public boolean isFree() {
        return relations.isFree();
    }


    @Override
    public void OnBreakEvent() {
        if (field_11863 != null && !field_11863.field_9236) {
            relations.breakMe(field_11863, field_11867);
        }
    }


    /// NBT ///

    @Override
    public void loadFromNBT(class_2487 pTag) {
        super.loadFromNBT(pTag);
        // Node data is read after the base data from the same tag, in the same order saveToNBT
        // writes it, so the keys of both must not overlap.
        relations.loadFromNBT(pTag);
    }

    @Override
    public void saveToNBT(class_2487 pTag) {
        super.saveToNBT(pTag);
        relations.saveToNBT(pTag);
    }


}
