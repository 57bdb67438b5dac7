/*
 * Keeps the server-side state of a force-field door controller: a state of NORMAL, INACTIVE or
 * ACTIVE, the frame helper and a color index. Its 32-slot inventory is filled at construction with
 * 16 glass panes, then 16 sheets. initializeController scans the frame and moves NORMAL to
 * INACTIVE. setField places field blocks and moves INACTIVE to ACTIVE, and clearField reverses
 * that. uninitializeController returns any set state to NORMAL, clearing the field first. The
 * state, the frame location and the color go into NBT. FFD_Controller_Block.setState mirrors each
 * change onto the block.
 */
package hu.tornetia.nvlforcefields.forge.blocks.force_field_door;

import hu.tornetia.nvlforcefields.forge.blocks.force_field_door.controller.FFD_Controller_Block;
import hu.tornetia.nvlforcefields.forge.components.block_entities.NVL_Block_Entity_With_Inventory;
import hu.tornetia.nvlforcefields.forge.components.data_classes.NVL_Active_States;
import hu.tornetia.nvlforcefields.forge.components.data_classes.NVL_Colored_Stacks;
import hu.tornetia.nvlforcefields.forge.components.data_classes.NVL_Colors;
import hu.tornetia.nvlforcefields.forge.components.helpers.NVL_Helper_ItemStack;
import hu.tornetia.nvlforcefields.forge.components.helpers.NVL_Helper_Text_Utils;
import hu.tornetia.nvlforcefields.forge.setup.registries.Item_Registry;
import hu.tornetia.nvlforcefields.forge.setup.registries.Sound_Registry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public abstract class FFD_Controller_Block_Entity_Abstract extends NVL_Block_Entity_With_Inventory {
    protected final FFD_Frame_Endpoints frame = new FFD_Frame_Endpoints();
    /**
     * isSet is true for INACTIVE and ACTIVE; isOpen is true only for ACTIVE.
     */
    protected NVL_Active_States myState = NVL_Active_States.NORMAL;
    /**
     * Index of the selected color slot. Below 16 it picks the transparent variant of color i, and
     * 16 to 31 pick the opaque variant of color % 16. For example, 21 gives color 5, opaque.
     */
    protected int color = 0;

    public FFD_Controller_Block_Entity_Abstract(
            BlockEntityType<?> type,
            BlockPos pos,
            BlockState state
    ) {
        super(type,pos, state);
        // 32 slots: 0-15 hold glass panes and 16-31 hold sheets, in the same color order.
        createInventory(32);

        m_6211_();
        //fill the color slots: glass panes, then sheets
        for (int i = 0; i < 16; i++) {
            inventory.setStackInSlot(
                    i,
                    NVL_Colored_Stacks.GLASS_PANES[i].m_41777_()
            );
            inventory.setStackInSlot(
                    16 + i,
                    new ItemStack(Item_Registry.Sheets.get(i).get(), 1)
            );
        }

        frame.myPos = pos;
    }

    @Override
    public void OnBreakEvent() {
        // Passes false so the block state is not rewritten; an ACTIVE field is still cleared and
        // the frame uninitialized.
        if(myState != NVL_Active_States.NORMAL)
            uninitializeController(false, null);
    }

    /**
     * Pane slots get the color key with "_t" appended and sheet slots get the bare key, matching
     * the transparent and opaque halves of the color index.
     */
    protected void setColorItemNames() {
        for (int i = 0; i < 16; i++) {
            NVL_Helper_ItemStack.SetHoverName(
                    inventory.getStackInSlot(i), NVL_Helper_Text_Utils.getLTT("item", NVL_Colors.getFromInt(i).m_7912_() + "_t"));
            NVL_Helper_ItemStack.SetHoverName(
                    inventory.getStackInSlot(16 + i), NVL_Helper_Text_Utils.getLTT("item", NVL_Colors.getFromInt(i).m_7912_()));
        }
    }

    public boolean isOpen() {
        return myState == NVL_Active_States.ACTIVE;
    }

    public boolean isSet() {
        return myState != NVL_Active_States.NORMAL;
    }



    @Override
    public void loadFromNBT(CompoundTag pTag) {
        super.loadFromNBT(pTag);

        myState = NVL_Active_States.getFromInt(pTag.m_128451_("nvlforcefields_state"));
        // A failed frame load is only logged; the state read above is kept anyway.
        if(!frame.loc.LoadFromNBT(pTag, "nvlforcefields_frame"))
            logSided("failed to load frame data.");
        //color
        if (pTag.m_128441_("nvlforcefields_color"))
            color = pTag.m_128451_("nvlforcefields_color");
    }

    @Override
    public void saveToNBT(CompoundTag pTag) {
        super.saveToNBT(pTag);

        pTag.m_128405_("nvlforcefields_state", NVL_Active_States.getAsInt(myState));
        frame.loc.SaveToNBT(pTag, "nvlforcefields_frame");
        pTag.m_128405_("nvlforcefields_color", color);

    }

    public void columnBroke() {
        // Unlike OnBreakEvent, this resets the block state as well (to NORMAL with the Y axis).
        uninitializeController(true,null);
    }

    protected void setState(NVL_Active_States newState, Direction.Axis axis) {
        FFD_Controller_Block.setState(f_58857_,f_58858_,newState,axis);
    }

    /**
     * Acts only from NORMAL, so repeated calls while set do nothing. A scan distance of 0 means no
     * frame was found; the player gets a failure message and the state stays NORMAL.
     */
    protected void initializeController(ServerPlayer sender) {
        if (myState == NVL_Active_States.NORMAL) {
            frame.scanFrame(f_58857_);
            if(frame.loc.distance == 0) {
                if (sender != null)
                    sender.m_213846_(getLT("ffd_init_failed"));
            } else {
                frame.initializeFrame(f_58857_);
                myState = NVL_Active_States.INACTIVE;
                // The block state takes the axis of the direction the scan found.
                setState(myState, frame.loc.dir.m_122434_());
            }
        }
    }

    /**
     * The field is cleared before the frame is uninitialized, while the frame data is still valid.
     * With setMyState false, neither step touches the block state.
     */
    protected void uninitializeController(boolean setMyState, ServerPlayer sender) {
        if(myState != NVL_Active_States.NORMAL) {
            if (myState == NVL_Active_States.ACTIVE)
                clearField(setMyState, sender);
            frame.uninitializeFrame(f_58857_);
            myState = NVL_Active_States.NORMAL;
            if(setMyState)
                setState(myState, Direction.Axis.Y);
        }
    }

    /**
     * Works only when the level is present and f_46443_ is false. Each outcome sends the sender
     * its own message, and a null sender just gets no message.
     */
    protected void setField(ServerPlayer sender) {
        if(f_58857_ != null && !f_58857_.f_46443_){
            if(myState == NVL_Active_States.INACTIVE) {
                // If freeToOpen fails, nothing is placed and the state stays INACTIVE.
                if(frame.freeToOpen(f_58857_)) {
                    BlockState state = FFD_Field_Block.getState(frame.loc.dir,
                            NVL_Colors.getFromInt(color % 16),
                            color < 16
                    );
                    // This call passes true, while clearField passes false when it writes back the
                    // default state of Blocks.f_50016_.
                    frame.createEventHorizon(f_58857_, state, true);
                    myState = NVL_Active_States.ACTIVE;
                    setState(myState, frame.loc.dir.m_122434_());
                    if (f_58857_ != null && !f_58857_.f_46443_)
                        f_58857_.m_5594_(null, f_58858_, Sound_Registry.FF_START.get(), SoundSource.BLOCKS, 1.0f, 1.0f);
                    if (sender != null)
                        sender.m_213846_(getLT("ffd_activate"));
                }
                else if (sender != null)
                    sender.m_213846_(getLT("ffd_obstruct"));
            }
            else if (sender != null) {
                if(myState == NVL_Active_States.ACTIVE)
                    sender.m_213846_(getLT("ffd_still_open"));
                else
                    sender.m_213846_(getLT("ffd_not_set"));
            }
        }
    }

    /**
     * Does nothing unless ACTIVE. It leaves the frame set, so setField can reopen it later.
     */
    protected void clearField(boolean setMyState, ServerPlayer sender) {
        if(myState == NVL_Active_States.ACTIVE) {
            frame.createEventHorizon(
                    f_58857_,
                    Blocks.f_50016_.m_49966_(),
                    false);
            myState = NVL_Active_States.INACTIVE;
            if (setMyState)
                setState(myState, frame.loc.dir.m_122434_());
            if (f_58857_ != null && !f_58857_.f_46443_)
                f_58857_.m_5594_(null, f_58858_, Sound_Registry.FF_STOP.get(), SoundSource.BLOCKS, 1.0f, 1.0f);
            if (sender != null)
                sender.m_213846_(getLT("ffd_deactivate"));
        }
    }

    public void changeColor(int slot) {
        // Stored in any state, so the choice takes effect at the next setField. Callers are
        // expected to pass a slot from 0 to 31.
        color = slot;

        // An open field is re-coloured in place through updateEventHorizon rather than rebuilt.
        if(f_58857_ != null && !f_58857_.f_46443_ && isOpen()) {
            BlockState state = FFD_Field_Block.getState(frame.loc.dir,
                    NVL_Colors.getFromInt(color % 16),
                    color < 16
            );
            frame.updateEventHorizon(f_58857_, state);
        }
    }

    @Override
    public boolean m_271862_(@NotNull Container pTarget, int pIndex, @NotNull ItemStack pStack) {
        // Returns false for every slot and stack; m_7013_ below does the same.
        return false;
    }
    @Override
    public boolean m_7013_(int pIndex, @NotNull ItemStack pStack) {
        return false;
    }

}
