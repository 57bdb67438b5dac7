/*
 * Keeps a column's link to its controller position. Linking moves the block into INACTIVE state
 * and aligns its axis. Clearing the link returns it to NORMAL and leaves the axis as it is. When
 * the column is about to break, it tells the linked controller. The link is saved as a packed long
 * and is also sent in the client update tag.
 */
package hu.tornetia.nvlforcefields.blocks.ffdcolumn;

import hu.tornetia.nvlforcefields.Setup.NVLBlockEntityRegistry;
import hu.tornetia.nvlforcefields.blocks.ffdcontroller.NVLFFDControllerBlockEntity;
import hu.tornetia.nvlforcefields.components.base_classes.NVLBlockEntity;
import hu.tornetia.nvlforcefields.components.data_classes.NVLGateStates;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class NVLFFDColumnBlockEntity extends NVLBlockEntity {
    /**
     * A null value means the column is not linked to any controller, which is what isFree reports.
     */
    private BlockPos controllerPos = null;

    public NVLFFDColumnBlockEntity(BlockPos pos, BlockState state) {
        super(NVLBlockEntityRegistry.BE_FFDColumn.get(), pos, state);
    }

    public void setController(BlockPos controllerPos, Direction.Axis axis) {
        this.controllerPos = controllerPos;
        setState(NVLGateStates.INACTIVE, axis);
    }

    public void clearController() {
        controllerPos = null;
        // Passing Y keeps the block's current axis, because NVLFFDColumnBlock.setState ignores a Y
        // axis.
        setState(NVLGateStates.NORMAL, Direction.Axis.Y);
    }

    public void setState(NVLGateStates newState, Direction.Axis axis) {
        // Block state changes only happen on the server.
        if (level == null || level.isClientSide) return;
        NVLFFDColumnBlock.setState(level, worldPosition, newState, axis);
    }

    public boolean isFree() {
        return controllerPos == null;
    }

    public void breakNotify() {
        // An unlinked column notifies no one.
        if (controllerPos == null || level == null) return;
        BlockEntity be = level.getBlockEntity(controllerPos);
        // Nothing is sent if the stored position no longer holds a controller block entity.
        if (be instanceof NVLFFDControllerBlockEntity) {
            ((NVLFFDControllerBlockEntity)be).columnBroke();
        }
    }

    @Override
    protected void loadAdditional(@NotNull CompoundTag pTag, HolderLookup.@NotNull Provider pRegistries) {
        super.loadAdditional(pTag, pRegistries);
        if (pTag.contains("nvlforcefields_cp")) {
            controllerPos = BlockPos.of(pTag.getLong("nvlforcefields_cp"));
        } else {
            controllerPos = null;
        }
    }

    @Override
    protected void saveAdditional(@NotNull CompoundTag pTag, HolderLookup.@NotNull Provider pRegistries) {
        super.saveAdditional(pTag, pRegistries);
        // The key is left out when unlinked, and loading then sets the link to null.
        if (controllerPos != null) {
            pTag.putLong("nvlforcefields_cp", controllerPos.asLong());
        }
    }

    @Override
    public @NotNull CompoundTag getUpdateTag(HolderLookup.@NotNull Provider pRegistries) {
        CompoundTag tag = super.getUpdateTag(pRegistries);
        // Sends the same key in chunk update data so that the client copy knows the link as well.
        if (controllerPos != null) {
            tag.putLong("nvlforcefields_cp", controllerPos.asLong());
        }

        return tag;
    }
}
