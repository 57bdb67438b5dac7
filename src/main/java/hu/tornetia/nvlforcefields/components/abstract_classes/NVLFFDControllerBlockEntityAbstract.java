/*
 * Server-side base for a frame-based gate controller, holding the gate state, the frame endpoints
 * and a field colour. initializeController moves NORMAL to INACTIVE, setField moves INACTIVE to
 * ACTIVE, and clearField moves ACTIVE back to INACTIVE. uninitializeController returns any set
 * state to NORMAL, clearing an active field first. The state, frame location and colour are
 * written to NBT and to the client update tag under the same keys. The 32-slot inventory is a
 * fixed palette: slots 0 to 15 hold glass panes and slots 16 to 31 hold sheets, one per colour,
 * and both item checks refuse every slot.
 */
package hu.tornetia.nvlforcefields.components.abstract_classes;

import hu.tornetia.nvlforcefields.Setup.NVLItemRegistry;
import hu.tornetia.nvlforcefields.Setup.NVLSoundRegistry;
import hu.tornetia.nvlforcefields.blocks.ffdcontroller.NVLFFDControllerBlock;
import hu.tornetia.nvlforcefields.blocks.ffdfield.NVLFFDFieldBlock;
import hu.tornetia.nvlforcefields.components.base_classes.NVLBlockEntityInventory;
import hu.tornetia.nvlforcefields.components.data_classes.NVLColoredStacks;
import hu.tornetia.nvlforcefields.components.data_classes.NVLColors;
import hu.tornetia.nvlforcefields.components.data_classes.NVLFFDFrameEndpoints;
import hu.tornetia.nvlforcefields.components.data_classes.NVLGateStates;
import hu.tornetia.nvlforcefields.components.helpers.NVLHelperItemStack;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public abstract class NVLFFDControllerBlockEntityAbstract extends NVLBlockEntityInventory {
    /**
     * myPos is set to this block's position at construction; scanFrame fills frame.loc, where a
     * distance of 0 means no frame was found.
     */
    protected final NVLFFDFrameEndpoints frame = new NVLFFDFrameEndpoints();
    protected NVLGateStates myState = NVLGateStates.NORMAL;

    /**
     * Palette slot index: 0 to 15 pick colour index color % 16 with the flag color < 16 true, and
     * 16 to 31 pick the same colours with the flag false; for example, 18 gives colour index 2
     * with the flag false.
     */
    protected int color = 0;

    public NVLFFDControllerBlockEntityAbstract(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        super(type, pos, blockState);
        this.createInventory(32);
        this.clearContent();
        for (int i = 0; i < 16; i++){
            this.inventory.setStackInSlot(i, NVLColoredStacks.GLASSPANES[i].copy());
            this.inventory.setStackInSlot(16 + i, new ItemStack(NVLItemRegistry.Sheets.get(i).get(), 1));
            // Pane slots use the colour name plus "_t" as their translation key, while sheet slots
            // use the plain colour name.
            NVLHelperItemStack.SetHoverName(this.inventory.getStackInSlot(i), this.getLT(NVLColors.getFromInt(i).getSerializedName() + "_t"));
            NVLHelperItemStack.SetHoverName(this.inventory.getStackInSlot(16 + i), this.getLT(NVLColors.getFromInt(i).getSerializedName()));
        }
        this.frame.myPos = pos;
    }

    public void breakNotify(){
        // Unlike columnBroke, this passes false, so the block state is not rewritten.
        if (this.myState != NVLGateStates.NORMAL) this.uninitializeController(false, null);
    }

    @Override
    public void drops() { }

    public boolean isOpen() {
        return this.myState == NVLGateStates.ACTIVE;
    }

    /**
     * True for both INACTIVE and ACTIVE.
     */
    public boolean isSet() {
        return this.myState != NVLGateStates.NORMAL;
    }

    @Override
    protected void loadAdditional(@NotNull CompoundTag pTag, HolderLookup.@NotNull Provider pRegistries) {
        super.loadAdditional(pTag, pRegistries);
        this.myState = NVLGateStates.getFromInt(pTag.getInt("nvlforcefields_state"));
        if (!this.frame.loc.streamFromNBT(pTag, "nvlforcefields_frame")) this.logSided("failed to load frame data.");
        // The colour is only overwritten when the key is present, so otherwise it keeps its
        // current value.
        if (pTag.contains("nvlforcefields_color")) this.color = pTag.getInt("nvlforcefields_color");
    }

    protected void saveAdditional(@NotNull CompoundTag pTag, HolderLookup.@NotNull Provider pRegistries) {
        super.saveAdditional(pTag, pRegistries);
        pTag.putInt("nvlforcefields_state", NVLGateStates.getAsInt(this.myState));
        this.frame.loc.streamToNBT(pTag, "nvlforcefields_frame");
        pTag.putInt("nvlforcefields_color", this.color);
    }

    @Override
    @NotNull
    public CompoundTag getUpdateTag(HolderLookup.@NotNull Provider pRegistries) {
        @NotNull
        CompoundTag tag = super.getUpdateTag(pRegistries);
        // These keys match loadAdditional, so the client entity can read them with the same code.
        tag.putInt("nvlforcefields_state", NVLGateStates.getAsInt(this.myState));
        this.frame.loc.streamToNBT(tag, "nvlforcefields_frame");
        tag.putInt("nvlforcefields_color", this.color);
        return tag;
    }

    public void columnBroke(){
        this.uninitializeController(true, null);
    }

    protected void setState(NVLGateStates newState, Direction.Axis axis){
        NVLFFDControllerBlock.setState(this.level, this.worldPosition, newState, axis);
    }

    protected void initializeController(ServerPlayer sender){
        // Acts only from NORMAL, so repeated calls on a set gate do nothing; when no frame is
        // found, the state stays NORMAL and the frame is not initialised.
        if (this.myState == NVLGateStates.NORMAL) {
            this.frame.scanFrame(this.level);
            if (this.frame.loc.distance == 0){
                if (sender != null) sender.sendSystemMessage(this.getLT("ffd_initfailed"));
                return;
            }
            this.frame.initializeFrame(this.level);
            this.myState = NVLGateStates.INACTIVE;
            this.setState(this.myState, this.frame.loc.dir.getAxis());
        }
    }

    protected void uninitializeController(boolean setMyState, ServerPlayer sender){
        if (this.myState != NVLGateStates.NORMAL) {
            // An active field is cleared first, so its blocks are removed before the frame is
            // uninitialised; the sender then gets the deactivate message from clearField.
            if (this.myState == NVLGateStates.ACTIVE) this.clearField(setMyState, sender);
            this.frame.uninitializeFrame(this.level);
            this.myState = NVLGateStates.NORMAL;
            if (setMyState) this.setState(this.myState, Direction.Axis.Y);
        }
    }

    protected void setField(ServerPlayer sender){
        // Server only; on the client this returns without a message.
        if (this.level == null || this.level.isClientSide) return;
        if (this.myState == NVLGateStates.INACTIVE) {
            if (this.frame.freeToOpen(this.level)){
                // The colour index and flag come from color as described at the field.
                BlockState tempState = NVLFFDFieldBlock.getState(this.frame.loc.dir, NVLColors.getFromInt(this.color % 16), this.color < 16);
                this.frame.createEventHorizon(this.level, tempState, true);
                this.myState = NVLGateStates.ACTIVE;
                this.setState(this.myState, this.frame.loc.dir.getAxis());
                if (this.level != null && !this.level.isClientSide)
                    this.level.playSound(null, this.worldPosition, NVLSoundRegistry.FF_Start.get(), SoundSource.BLOCKS, 1f,1f);
                if (sender != null) sender.sendSystemMessage(this.getLT("ffd_activate"));
            } else {
                if (sender != null) sender.sendSystemMessage(this.getLT("ffd_obstruct"));
            }
        } else {
            if (sender != null) {
                // Any other state here is NORMAL, which gets the not-set message.
                if (this.myState == NVLGateStates.ACTIVE)
                    sender.sendSystemMessage(this.getLT("ffd_stillopen"));
                else
                    sender.sendSystemMessage(this.getLT("ffd_notset"));
            }
        }
    }

    protected void clearField(boolean setMyState, ServerPlayer sender){
        // Does nothing unless ACTIVE. With setMyState false the block state is not updated, which
        // is the path breakNotify takes through uninitializeController.
        if (this.myState == NVLGateStates.ACTIVE){
            this.frame.createEventHorizon(this.level, Blocks.AIR.defaultBlockState(), false);
            this.myState = NVLGateStates.INACTIVE;
            if (setMyState) this.setState(this.myState, this.frame.loc.dir.getAxis());
            if (this.level != null && !this.level.isClientSide)
                this.level.playSound(null, this.worldPosition, NVLSoundRegistry.FF_Stop.get(), SoundSource.BLOCKS, 1f,1f);
            if (sender != null) sender.sendSystemMessage(this.getLT("ffd_deactivate"));
        }
    }

    public void changeColor(int slot){
        // The colour is stored on both sides before the side check, but field blocks are redrawn
        // only on the server and only while open; otherwise the colour takes effect at the next
        // setField.
        this.color = slot;
        if (this.level == null || this.level.isClientSide) return;
        if (this.isOpen()) {
            BlockState tempState = NVLFFDFieldBlock.getState(this.frame.loc.dir, NVLColors.getFromInt(this.color % 16), this.color < 16);
            this.frame.updateEventHorizon(this.level, tempState);
        }
    }

    public boolean canTakeItem(@NotNull Container pTarget, int pIndex, @NotNull ItemStack pStack) {
        return false;
    }

    public boolean canPlaceItem(int pIndex, @NotNull ItemStack pStack) {
        return false;
    }
}
