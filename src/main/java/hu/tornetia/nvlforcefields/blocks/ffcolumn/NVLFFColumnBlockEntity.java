/*
 * Block entity attached to each force-field column that keeps an NVLFFNode of relations and
 * persists it. setState forwards to the block's static setState, and breakNotify passes this
 * position to relations.breakMe. The relations are written both to saved NBT and to the update tag
 * sent to clients.
 */
package hu.tornetia.nvlforcefields.blocks.ffcolumn;

import hu.tornetia.nvlforcefields.Setup.NVLBlockEntityRegistry;
import hu.tornetia.nvlforcefields.components.base_classes.NVLBlockEntity;
import hu.tornetia.nvlforcefields.components.data_classes.NVLFFNode;
import hu.tornetia.nvlforcefields.components.data_classes.NVLGateStates;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class NVLFFColumnBlockEntity extends NVLBlockEntity {
    /**
     * Final, so one node object lives as long as the entity; load and save stream into and out of
     * it in place.
     */
    public final NVLFFNode relations = new NVLFFNode();

    public NVLFFColumnBlockEntity(BlockPos pos, BlockState state) {
        super(NVLBlockEntityRegistry.BE_FFColumn.get(), pos, state);
    }

    public void setState(NVLGateStates newState) {
        // Returns early when the entity has no level yet or is a client copy, so only the server
        // changes the block or the relations.
        if (level == null || level.isClientSide) {
            return;
        }
        NVLFFColumnBlock.setState(level, worldPosition, newState);
    }

    public boolean isFree() {
        return relations.isFree();
    }

    public void breakNotify() {
        if (level == null || level.isClientSide) {
            return;
        }
        relations.breakMe(level, worldPosition);
    }


    @Override
    protected void loadAdditional(@NotNull CompoundTag pTag, HolderLookup.@NotNull Provider pRegistries) {
        super.loadAdditional(pTag, pRegistries);
        relations.streamFromNBT(pTag);
    }

    @Override
    protected void saveAdditional(@NotNull CompoundTag pTag, HolderLookup.@NotNull Provider pRegistries) {
        super.saveAdditional(pTag, pRegistries);
        relations.streamToNBT(pTag);
    }

    @Override
    public @NotNull CompoundTag getUpdateTag(HolderLookup.@NotNull Provider pRegistries) {
        CompoundTag tag = super.getUpdateTag(pRegistries);
        // Adds relations to the client sync tag, so clients receive them along with the base data.
        relations.streamToNBT(tag);
        return tag;
    }

}
