/*
 * Per-column data for a force field: an FF_Node of relations that is saved and loaded with the
 * entity's NBT and torn down when the block is broken. State changes and link removal only run
 * when a level is attached and its f_46443_ flag is false.
 */
package hu.tornetia.nvlforcefields.forge.blocks.force_field.column;

import hu.tornetia.nvlforcefields.forge.blocks.force_field.FF_Node;
import hu.tornetia.nvlforcefields.forge.components.block_entities.NVL_Block_Entity;
import hu.tornetia.nvlforcefields.forge.components.data_classes.NVL_Active_States;
import hu.tornetia.nvlforcefields.forge.setup.registries.BlockEntity_Registry;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

public class FF_Column_Block_Entity extends NVL_Block_Entity {
    /**
     * Final, so NBT loading, saving and break handling all go through this one node object.
     */
    public final FF_Node relations = new FF_Node();

    public FF_Column_Block_Entity(BlockPos pPos, BlockState pState) {
        super(BlockEntity_Registry.BE_FF_COLUMN.get(), pPos, pState);
    }

    /**
     * Forwards to the block's static setState for this position, and is skipped when there is no
     * level or when f_46443_ is true.
     */
    public void setState(NVL_Active_States newState) {
        if (this.f_58857_ != null && !this.f_58857_.f_46443_)
            FF_Column_Block.setState(this.f_58857_, this.f_58858_, newState);
    }

    public boolean isFree() {
        return relations.isFree();
    }

    @Override
    public void OnBreakEvent() {
        if (this.f_58857_ != null && !this.f_58857_.f_46443_)
            relations.breakMe(this.f_58857_, this.f_58858_);
    }

    @Override
    public void loadFromNBT(CompoundTag pTag) {
        super.loadFromNBT(pTag);
        relations.loadFromNBT(pTag);
    }

    @Override
    public void saveToNBT(CompoundTag pTag) {
        super.saveToNBT(pTag);
        relations.saveToNBT(pTag);
    }
}
