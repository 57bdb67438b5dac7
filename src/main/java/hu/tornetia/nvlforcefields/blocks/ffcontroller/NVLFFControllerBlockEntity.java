/*
 * Holds the gate state and the inventory-based controls behind a force-field controller. The 'sf'
 * command scans children into the NVLFFNode and moves NORMAL to INACTIVE. 'op' or redstone creates
 * the fields and moves INACTIVE to ACTIVE, while 'cl' or redstone stops them and returns to
 * INACTIVE. 'us' or a block break returns any set state to NORMAL, and each change is mirrored
 * into the block's PGSTATE. A 33-slot inventory serves as a read-only palette of sixteen panes,
 * sixteen sheets and one slot whose item encodes the redstone mode; colour, state, relations and
 * mode are saved to NBT and sent to clients.
 */
package hu.tornetia.nvlforcefields.blocks.ffcontroller;

import hu.tornetia.nvlforcefields.Setup.NVLBlockEntityRegistry;
import hu.tornetia.nvlforcefields.Setup.NVLItemRegistry;
import hu.tornetia.nvlforcefields.Setup.NVLMessageHandler;
import hu.tornetia.nvlforcefields.Setup.NVLSoundRegistry;
import hu.tornetia.nvlforcefields.blocks.fffield.NVLFFFieldBlock;
import hu.tornetia.nvlforcefields.components.base_classes.NVLBlockEntityInventory;
import hu.tornetia.nvlforcefields.components.data_classes.NVLColoredStacks;
import hu.tornetia.nvlforcefields.components.data_classes.NVLColors;
import hu.tornetia.nvlforcefields.components.data_classes.NVLFFNode;
import hu.tornetia.nvlforcefields.components.data_classes.NVLGateStates;
import hu.tornetia.nvlforcefields.components.helpers.NVLHelperItemStack;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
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

public class NVLFFControllerBlockEntity extends NVLBlockEntityInventory {

    /**
     * Authoritative gate state; the block's PGSTATE only mirrors it.
     */
    private NVLGateStates myState = NVLGateStates.NORMAL;

    /**
     * Slot index of the redstone-mode item, directly after the 32 colour slots.
     */
    public static final int REDCHECK = 32;
    /**
     * Redstone modes; they also index REDSTATES and are saved as these ints.
     */
    private static final int REDOFF = 0;
    private static final int REDON = 1;
    private static final int REDINV = 2;

    /**
     * Template stacks for each mode; the slot only ever receives copies, and the mode is read back
     * by comparing item types alone.
     */
    public static final ItemStack[] REDSTATES = {
            //Red Off
            new ItemStack(NVLItemRegistry.Sheets.get(10).get(), 1),
            //Red On
            new ItemStack(NVLItemRegistry.Sheets.get(12).get(), 1),
            //Red Inv
            new ItemStack(NVLItemRegistry.Sheets.get(14).get(), 1)
    };

    /**
     * Colour index: color % 16 picks the NVLColors entry, and color < 16 gives the boolean passed
     * to NVLFFFieldBlock.getState, so 20 gives colour 4 with false.
     */
    private int color = 0;
    public final NVLFFNode relations = new NVLFFNode();

    public NVLFFControllerBlockEntity(BlockPos pos, BlockState state) {
        super(NVLBlockEntityRegistry.BE_FFController.get(), pos, state);
        // Slots 0 to 15 get pane copies and 16 to 31 sheets with the same colour index; slot 32
        // holds the redstone mode, starting at REDOFF.
        createInventory(33);
        clearContent();

        for (int i = 0; i < 16; i++) {
            inventory.setStackInSlot(i, NVLColoredStacks.GLASSPANES[i].copy());
            inventory.setStackInSlot(i + 16, new ItemStack(NVLItemRegistry.Sheets.get(i).get(), 1));
            // Pane names use the colour key with a _t suffix and sheet names the bare colour key,
            // both resolved through getLT.
            NVLHelperItemStack.SetHoverName(inventory.getStackInSlot(i), getLT(NVLColors.getFromInt(i).getSerializedName() + "_t"));
            NVLHelperItemStack.SetHoverName(inventory.getStackInSlot(i + 16), getLT(NVLColors.getFromInt(i).getSerializedName()));
        }
        inventory.setStackInSlot(REDCHECK, REDSTATES[REDOFF].copy());
    }

    @Override
    public void drops() {

    }

    public void breakNotify() {
        // Only a set controller has relations to release; false skips rewriting the block state,
        // because the block is being removed.
        if (myState != NVLGateStates.NORMAL) {
            uninitializeController(false);
        }
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int pContainerId, @NotNull Inventory pPlayerInventory, @NotNull Player pPlayer) {

        return new NVLFFControllerMenu(pContainerId, pPlayerInventory, this);
    }

    public boolean isOpen() {
        return myState == NVLGateStates.ACTIVE;
    }

    public boolean isSet() {
        return myState != NVLGateStates.NORMAL;
    }

    //RedControl --->>>
    private int getRedControlState() {
        // Defaults to REDOFF when the slot holds neither the REDON nor the REDINV item; REDINV is
        // checked last.
        int r = REDOFF;

        ItemStack stack = inventory.getStackInSlot(REDCHECK);
        if (stack.getItem().equals(REDSTATES[REDON].getItem())) {
            r = REDON;
        }
        if (stack.getItem().equals(REDSTATES[REDINV].getItem())) {
            r = REDINV;
        }

        return r;
    }

    private void setRedControlStacks(int newState) {
        // The modulo keeps the cycle in range: toggling from REDINV gives 2 + 1 = 3, and 3 % 3 = 0
        // is REDOFF, so the modes run off, on, inverted, off.
        int mode = newState % 3;
        ItemStack stack = REDSTATES[mode].copy();
        NVLHelperItemStack.SetHoverName(stack, getLT("ff_red_" + mode));
        inventory.setStackInSlot(REDCHECK, stack);
    }

    /**
     * Renames the stack already in the slot in place, without replacing it, using the same item
     * checks as getRedControlState.
     */
    public void setRedControlName() {
        int r = REDOFF;

        ItemStack stack = inventory.getStackInSlot(REDCHECK);
        if (stack.getItem().equals(REDSTATES[REDON].getItem())) {
            r = REDON;
        }
        if (stack.getItem().equals(REDSTATES[REDINV].getItem())) {
            r = REDINV;
        }

        NVLHelperItemStack.SetHoverName(stack, getLT("ff_red_" + r));
    }


    public void toggleRedControl() {
        setRedControlStacks(getRedControlState() + 1);
    }


    //NBT
    @Override
    protected void loadAdditional(@NotNull CompoundTag pTag, HolderLookup.@NotNull Provider pRegistries) {
        super.loadAdditional(pTag, pRegistries);

        myState = NVLGateStates.getFromInt(pTag.getInt("nvlforcefields_state"));
        relations.streamFromNBT(pTag);
        // Colour is overwritten only when the tag has it; otherwise the field keeps its current
        // value.
        if (pTag.contains("nvlforcefields_color")) {
            color = pTag.getInt("nvlforcefields_color");
        }
        // The mode may be stored as a byte or an int. A byte is read as a boolean, true giving
        // REDON and false REDOFF, while an int goes through setRedControlStacks and its modulo 3.
        if (pTag.contains("nvlforcefields_red")) {
            if (pTag.contains("nvlforcefields_red", Tag.TAG_BYTE)) {
                setRedControlStacks(pTag.getBoolean("nvlforcefields_red") ? REDON : REDOFF);
            }

            if (pTag.contains("nvlforcefields_red", Tag.TAG_INT)) {
                setRedControlStacks(pTag.getInt("nvlforcefields_red"));
            }
        }
    }

    @Override
    protected void saveAdditional(@NotNull CompoundTag pTag, HolderLookup.@NotNull Provider pRegistries) {
        super.saveAdditional(pTag, pRegistries);
        pTag.putInt("nvlforcefields_state", NVLGateStates.getAsInt(myState));
        relations.streamToNBT(pTag);
        pTag.putInt("nvlforcefields_color", color);
        pTag.putInt("nvlforcefields_red", getRedControlState());
    }

    @Override
    public @NotNull CompoundTag getUpdateTag(HolderLookup.@NotNull Provider pRegistries) {
        CompoundTag tag = super.getUpdateTag(pRegistries);
        // The update tag carries the full saved data, including state, colour and redstone mode,
        // so clients receive the same data as a save.
        saveAdditional(tag, pRegistries);
        return tag;
    }

    //Setups
    private void initializeController() {
        // Acts only from NORMAL with no children yet, so a repeated 'sf' cannot scan twice;
        // scanChildren receives this position and 1.
        if (myState == NVLGateStates.NORMAL && relations.childList.isEmpty()) {
            relations.scanChildren(level, worldPosition, 1);
            myState = NVLGateStates.INACTIVE;
            NVLFFControllerBlock.setState(level, worldPosition, myState);
        }
    }

    private void uninitializeController(boolean setMyState) {
        // setMyState false comes from breakNotify, where the block is being removed and its state
        // need not be written.
        if (myState != NVLGateStates.NORMAL) {
            relations.clear(level, worldPosition);
            myState = NVLGateStates.NORMAL;
            if (setMyState) {
                NVLFFControllerBlock.setState(level, worldPosition, myState);
            }
        }
    }

    private void setField() {
        // Builds the field state from the current colour and hands it to createFields. Then the
        // entity and block both move to ACTIVE, and the start sound plays with a null player so
        // every nearby player hears it.
        if (level != null && !level.isClientSide) {
            BlockState state = NVLFFFieldBlock.getState(NVLColors.getFromInt(color % 16), color < 16);

            relations.createFields(level, worldPosition, state);
            myState = NVLGateStates.ACTIVE;
            NVLFFControllerBlock.setState(level, worldPosition, myState);
            if (!(level == null || level.isClientSide)) {
                level.playSound(null, worldPosition, NVLSoundRegistry.FF_Start.get(), SoundSource.BLOCKS, 1f, 1f);
            }
        }
    }

    private void clearField(boolean setMyState) {
        // Returns to INACTIVE, not NORMAL, so the controller stays set and can be reopened with
        // 'op' or redstone.
        relations.stopFields(level, worldPosition);
        myState = NVLGateStates.INACTIVE;
        if (setMyState) {
            NVLFFControllerBlock.setState(level, worldPosition, myState);
        }
        if (!(level == null || level.isClientSide)) {
            level.playSound(null, worldPosition, NVLSoundRegistry.FF_Stop.get(), SoundSource.BLOCKS, 1f, 1f);
        }
    }

    private void activate(ServerPlayer sender) {
        Component message;
        // Only INACTIVE can open; ACTIVE and NORMAL just choose a message. The message goes out
        // only when a player issued the command, since redstone passes null.
        if (this.myState == NVLGateStates.INACTIVE) {
            setField();
            message = getLT("ffd_activate");
        } else {
            if (this.myState == NVLGateStates.ACTIVE) {
                message = getLT("ffd_stillopen");
            } else {
                message = getLT("ffd_notset");
            }
        }
        if (sender != null) {
            sender.sendSystemMessage(message);
        }
    }

    private void deactivate(ServerPlayer sender) {
        // Does nothing, not even send a message, unless the field is ACTIVE.
        if (this.myState == NVLGateStates.ACTIVE) {
            this.clearField(true);
            if (sender != null) {
                sender.sendSystemMessage(getLT("ffd_deactivate"));
            }
        }
    }

    //Messaging
    public void sendToServer(String command) {
        // Client side: packs this position and the command code into a message for the server.
        NVLMessageHandler.sendToServer(new NVLFFControllerNetworkMessageSetCommand(this.getBlockPos(), command));
    }

    public void setFromClient(ServerPlayer sender, String command) {
        // sf initializes, us uninitializes and writes the block state, cl closes and op opens; any
        // other code matches no case and is ignored.
        switch (command) {
            case "sf" -> initializeController();
            case "us" -> uninitializeController(true);
            case "cl" -> deactivate(sender);
            case "op" -> activate(sender);
        }
    }

    //color
    public void changeColor(int newColor) {
        // The colour is stored even while closed, so the next setField uses it; a live field is
        // rebuilt only on the server while ACTIVE.
        color = newColor;
        if (level != null && !level.isClientSide && isOpen()) {
            BlockState state = NVLFFFieldBlock.getState(NVLColors.getFromInt(color % 16), color < 16);
            relations.updateFields(level, worldPosition, state);
        }
    }

    //inventory
    @Override
    public boolean canPlaceItem(int pIndex, @NotNull ItemStack pStack) {
        // The inventory acts as a fixed palette: these container checks let no item be inserted or
        // pulled out.
        return false;
    }

    @Override
    public boolean canTakeItem(@NotNull Container pTarget, int pIndex, @NotNull ItemStack pStack) {
        return false;
    }

    //redstone
    public void redstoneSignalChage(boolean powered) {
        // powered is the neighbour signal. In REDINV mode the XOR flips it, so an unpowered input
        // opens the field and a powered one closes it. REDOFF ignores redstone.
        int state = getRedControlState();
        boolean inverted = (state == REDINV);

        if (state != REDOFF) {
            // Example: REDON with power gives true ^ false = true and opens, while REDINV with
            // power gives true ^ true = false and closes.
            if (powered ^ inverted) {
                activate(null);
            } else {
                deactivate(null);
            }
        }
    }

}
