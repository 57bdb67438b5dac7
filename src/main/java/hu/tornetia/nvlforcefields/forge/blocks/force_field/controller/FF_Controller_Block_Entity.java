/*
 * Holds the controller's state machine and a 33-slot display inventory. myState goes from NORMAL
 * to INACTIVE on "sf", which scans the children into relations. It goes from INACTIVE to ACTIVE on
 * "op" or redstone, which creates the fields, and back from ACTIVE to INACTIVE on "cl" or
 * redstone. It returns to NORMAL on "us" or when the block is broken. Slots 0..31 are colour
 * buttons and slot 32 shows the redstone mode; the menu calls back into changeColor and
 * toggleRedControl.
 */
package hu.tornetia.nvlforcefields.forge.blocks.force_field.controller;

import hu.tornetia.nvlforcefields.forge.blocks.force_field.FF_Field_Block;
import hu.tornetia.nvlforcefields.forge.blocks.force_field.FF_Node;
import hu.tornetia.nvlforcefields.forge.components.block_entities.NVL_Block_Entity_With_Inventory;
import hu.tornetia.nvlforcefields.forge.components.data_classes.NVL_Active_States;
import hu.tornetia.nvlforcefields.forge.components.data_classes.NVL_Colored_Stacks;
import hu.tornetia.nvlforcefields.forge.components.data_classes.NVL_Colors;
import hu.tornetia.nvlforcefields.forge.components.helpers.NVL_Helper_ItemStack;
import hu.tornetia.nvlforcefields.forge.components.helpers.NVL_Helper_Text_Utils;
import hu.tornetia.nvlforcefields.forge.setup.registries.BlockEntity_Registry;
import hu.tornetia.nvlforcefields.forge.setup.registries.Item_Registry;
import hu.tornetia.nvlforcefields.forge.setup.registries.Network_Message_Registry;
import hu.tornetia.nvlforcefields.forge.setup.registries.Sound_Registry;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FF_Controller_Block_Entity extends NVL_Block_Entity_With_Inventory {
    private NVL_Active_States myState = NVL_Active_States.NORMAL;
    /**
     * Index of the redstone-mode slot. The inventory has RED_CHECK + 1 = 33 slots, and 0..31 are
     * the colour slots.
     */
    public static final int RED_CHECK = 32;
    /**
     * OFF ignores signals, ON follows them and INV follows the inverted signal. Each value indexes
     * RED_STATES and is also the int that gets saved.
     */
    private static final int RED_OFF = 0;
    private static final int RED_ON = 1;
    private static final int RED_INV = 2;
    /**
     * The mode is known only from which item sits in slot 32, so these three items must differ for
     * the modes to be told apart.
     */
    public static final ItemStack[] RED_STATES = new ItemStack[]{
            new ItemStack(Item_Registry.Sheets.get(10).get(), 1),
            new ItemStack(Item_Registry.Sheets.get(12).get(), 1),
            new ItemStack(Item_Registry.Sheets.get(14).get(), 1)
    };

    /**
     * color % 16 picks the colour and color < 16 is passed as getState's flag. So 5 and 21 give
     * the same colour with opposite flags.
     */
    private int color = 0;
    public final FF_Node relations = new FF_Node();

    /**
     * Slots 0..15 get copies of the glass panes and slots 16..31 get sheets 0..15. Slot 32 starts
     * as RED_OFF, and loadFromNBT may replace it.
     */
    public FF_Controller_Block_Entity(BlockPos pPos, BlockState pBlockState) {
        super(BlockEntity_Registry.BE_FF_CONTROLLER.get(), pPos, pBlockState);
        createInventory(RED_CHECK + 1);
        m_6211_();
        for (int i = 0; i < 16; i++) {
            inventory.setStackInSlot(i, NVL_Colored_Stacks.GLASS_PANES[i].m_41777_());
            inventory.setStackInSlot(16 + i, new ItemStack(Item_Registry.Sheets.get(i).get(), 1));
        }
        inventory.setStackInSlot(RED_CHECK, RED_STATES[RED_OFF].m_41777_());

    }
    /**
     * Names are refreshed before the menu is built, so each opening shows the current labels and
     * redstone mode.
     */
    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, @NotNull Inventory pPlayerInventory, @NotNull Player pPlayer) {
        setColorItemNames();
        return new FF_Controller_Menu(pContainerId, pPlayerInventory, this);
    }

    /**
     * Only a controller that has been set up has relations to clear. Passing false leaves the
     * block state untouched.
     */
    @Override
    public void OnBreakEvent() {
        if (myState != NVL_Active_States.NORMAL)
            uninitializeController(false);
    }

    /**
     * Slot i gets the colour key plus "_t", and slot 16+i gets the bare key.
     */
    private void setColorItemNames() {
        for (int i = 0; i < 16; i++) {
            NVL_Helper_ItemStack.SetHoverName(inventory.getStackInSlot(i), NVL_Helper_Text_Utils.getLTT("item", NVL_Colors.getFromInt(i).m_7912_() + "_t"));
            NVL_Helper_ItemStack.SetHoverName(inventory.getStackInSlot(16 + i), NVL_Helper_Text_Utils.getLTT("item", NVL_Colors.getFromInt(i).m_7912_()));
        }
        setRedControlName();
    }

    public boolean isOpen() {
        return myState == NVL_Active_States.ACTIVE;
    }

    public boolean isSet() {
        return myState != NVL_Active_States.NORMAL;
    }

    /**
     * Any item that matches neither ON nor INV counts as OFF.
     */
    private int getRedControlState() {
        int r = RED_OFF;
        ItemStack stack = inventory.getStackInSlot(RED_CHECK);
        if (stack.m_41720_().equals(RED_STATES[RED_ON].m_41720_()))
            r = RED_ON;
        if ( stack.m_41720_().equals(RED_STATES[RED_INV].m_41720_()))
            r = RED_INV;
        return r;
    }

    /**
     * The modulo lets callers pass state + 1: from INV, 2 + 1 = 3 and 3 % 3 = 0, which gives OFF.
     * Expects a non-negative value.
     */
    private void setRedControlStacks(int newState) {
        int mode = newState % 3;
        ItemStack stack = RED_STATES[mode].m_41777_();
        NVL_Helper_ItemStack.SetHoverName(stack, NVL_Helper_Text_Utils.getLTT("item", "ff_red_" + mode));
        inventory.setStackInSlot(RED_CHECK, stack);
    }

    /**
     * Uses the same item-to-mode test as getRedControlState, but renames the stack already in slot
     * 32 instead of replacing it.
     */
    public void setRedControlName() {
        int r = RED_OFF;
        ItemStack stack = inventory.getStackInSlot(RED_CHECK);
        if (stack.m_41720_().equals(RED_STATES[RED_ON].m_41720_()))
            r = RED_ON;
        if ( stack.m_41720_().equals(RED_STATES[RED_INV].m_41720_()))
            r = RED_INV;
        NVL_Helper_ItemStack.SetHoverName(stack, NVL_Helper_Text_Utils.getLTT("item", "ff_red_" + r));
    }
    public void toggleRedControl() {
        setRedControlStacks(getRedControlState() + 1);
    }

    /**
     * color keeps its current value when its key is missing. The red key is read twice, once as a
     * boolean and once as an int. The int-based call runs last, so its mode is what stays in slot
     * 32.
     */
    @Override
    public void loadFromNBT(CompoundTag pTag) {
        super.loadFromNBT(pTag);
        this.myState = NVL_Active_States.getFromInt(pTag.m_128451_("nvlforcefields_state"));
        relations.loadFromNBT(pTag);
        if (pTag.m_128441_("nvlforcefields_color")) {
            this.color = pTag.m_128451_("nvlforcefields_color");
        }
        if (pTag.m_128441_("nvlforcefields_red")) {
            if (pTag.m_128441_("nvlforcefields_red")) {
                setRedControlStacks(pTag.m_128471_("nvlforcefields_red") ? RED_ON : RED_OFF);
            }
            if (pTag.m_128441_("nvlforcefields_red")) {
                setRedControlStacks(pTag.m_128451_("nvlforcefields_red"));
            }
        }
    }

    @Override
    public void saveToNBT(CompoundTag pTag) {
        super.saveToNBT(pTag);
        pTag.m_128405_("nvlforcefields_state", NVL_Active_States.getAsInt(myState));
        relations.saveToNBT(pTag);
        pTag.m_128405_("nvlforcefields_color", color);
        pTag.m_128405_("nvlforcefields_red", getRedControlState());
    }

    /**
     * Only runs from NORMAL with no children yet, so repeating "sf" does nothing. Relations are
     * filled before the state becomes INACTIVE.
     */
    private void initializeController() {
        if (myState == NVL_Active_States.NORMAL && relations.childList.isEmpty()) {
            relations.scanChildren(this.f_58857_, this.f_58858_, 1);
            this.myState = NVL_Active_States.INACTIVE;
            FF_Controller_Block.setState(this.f_58857_, this.f_58858_, this.myState);
        }
    }

    /**
     * Clears relations from INACTIVE or ACTIVE alike. An active field is removed through
     * relations.clear, not clearField, so no FF_STOP sound plays.
     */
    private void uninitializeController(boolean setMyState) {
        if (myState != NVL_Active_States.NORMAL) {
            relations.clear(this.f_58857_, this.f_58858_);
            this.myState = NVL_Active_States.NORMAL;
            if (setMyState)
                FF_Controller_Block.setState(this.f_58857_, this.f_58858_, this.myState);
        }
    }

    /**
     * Without a level, or when f_46443_ is true, nothing happens at all and myState stays as it
     * was.
     */
    private void setField(){
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            BlockState state = FF_Field_Block.getState(NVL_Colors.getFromInt(color % 16), color < 16);
            relations.createFields(this.f_58857_, this.f_58858_, state);
            this.myState = NVL_Active_States.ACTIVE;
            FF_Controller_Block.setState(this.f_58857_, this.f_58858_, this.myState);
            if (this.f_58857_ != null && !this.f_58857_.f_46443_)
                this.f_58857_.m_5594_(null, this.f_58858_, Sound_Registry.FF_START.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
        }
    }

    /**
     * Stops the fields and sets INACTIVE even when there is no level. Only the sound needs a level
     * whose f_46443_ is false.
     */
    private void clearField(boolean SetValue) {
        relations.stopFields(this.f_58857_, this.f_58858_);
        this.myState = NVL_Active_States.INACTIVE;
        if (SetValue)
            FF_Controller_Block.setState(this.f_58857_, this.f_58858_, this.myState);
        if (this.f_58857_ != null && !this.f_58857_.f_46443_)
            this.f_58857_.m_5594_(null, this.f_58858_, Sound_Registry.FF_STOP.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
    }

    /**
     * Only INACTIVE leads to setField; ACTIVE and NORMAL just choose a reply. With a null sender,
     * as on the redstone path, the reply is dropped.
     */
    private void activate(ServerPlayer sender) {
        Component message;
        if (myState == NVL_Active_States.INACTIVE) {
            setField();
            message = getLT("ffd_activate");
        } else if (myState == NVL_Active_States.ACTIVE)
            message = getLT("ffd_stillopen");
        else
            message = getLT("ffd_notset");

        if (sender != null)
            sender.m_213846_(message);
    }

    private void deactivate(ServerPlayer sender) {
        if (myState == NVL_Active_States.ACTIVE) {
            clearField(true);
            if (sender != null)
                sender.m_213846_(getLT("ffd_deactivate"));
        }
    }

    public void sendToServer(String command) {
        Network_Message_Registry.sendToServer(
                new FF_Controller_Network_Message_To_Server(
                        m_58899_(),
                        command
                )
        );
    }

    /**
     * sf sets up, us unsets, cl closes the field and op opens it. Any other string matches no case
     * and is ignored.
     */
    public void setFromClient(ServerPlayer sender, String command) {
        switch (command) {
            case "sf" -> initializeController();
            case "us" -> uninitializeController(true);
            case "cl" -> deactivate(sender);
            case "op" -> activate(sender);
        }
    }

    /**
     * The colour is always stored, but live fields are recoloured only while ACTIVE on a level
     * whose f_46443_ is false. Otherwise the new colour is used at the next setField.
     */
    public void changeColor(int newColor) {
        color = newColor;
        if (this.f_58857_ != null && !this.f_58857_.f_46443_ && isOpen()) {
            BlockState state = FF_Field_Block.getState(NVL_Colors.getFromInt(color % 16), color < 16);
            relations.updateFields(this.f_58857_, this.f_58858_, state);
        }
    }


    /**
     * This override and the next both answer false for every index and stack.
     */
    @Override
    public boolean m_7013_(int pIndex, @NotNull ItemStack pStack) {
        return false;
    }

    @Override
    public boolean m_271862_(@NotNull Container pTarget, int pIndex, @NotNull ItemStack pStack) {
        return false;
    }

    /**
     * OFF returns before anything changes. Otherwise powered XOR inverted picks the action: ON
     * with power activates, INV with power deactivates, and INV without power activates.
     */
    public void redstoneSignalChanged(boolean powered) {
        int state = getRedControlState();
        boolean inverted = state == RED_INV;
        if (state == RED_OFF)
            return;
        if (powered ^ inverted)
            activate(null);
        else
            deactivate(null);
    }
}
