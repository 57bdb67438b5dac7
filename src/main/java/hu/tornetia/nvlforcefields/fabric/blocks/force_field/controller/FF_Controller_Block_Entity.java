/*
 * Runs a force-field controller. A 33-slot display inventory sets the field color and how redstone
 * drives the field, and an FF_Node tracks the linked children. The state goes from NORMAL to
 * INACTIVE when the children are scanned, from INACTIVE to ACTIVE when fields are created, and
 * back again; tear-down clears the node. Commands reach it from the screen through sendToServer
 * and ReceivedFromClient, and from redstone through redstoneSignalChanged. State, color and
 * redstone mode are saved in NBT alongside the node data.
 */
package hu.tornetia.nvlforcefields.fabric.blocks.force_field.controller;

import hu.tornetia.nvlforcefields.fabric.blocks.force_field.FF_Field_Block;
import hu.tornetia.nvlforcefields.fabric.blocks.force_field.FF_Node;
import hu.tornetia.nvlforcefields.fabric.components.block_entities.NVL_BlockEntity_With_Inventory;
import hu.tornetia.nvlforcefields.fabric.components.data_classes.NVL_Active_States;
import hu.tornetia.nvlforcefields.fabric.components.data_classes.NVL_Colored_Stacks;
import hu.tornetia.nvlforcefields.fabric.components.data_classes.NVL_Colors;
import hu.tornetia.nvlforcefields.fabric.components.helpers.NVL_Helper_ItemStack;
import hu.tornetia.nvlforcefields.fabric.components.helpers.NVL_Helper_Text_Utils;
import hu.tornetia.nvlforcefields.fabric.setup.registries.BlockEntity_Registry;
import hu.tornetia.nvlforcefields.fabric.setup.registries.Item_Registry;
import hu.tornetia.nvlforcefields.fabric.setup.registries.Sound_Registry;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class FF_Controller_Block_Entity extends NVL_BlockEntity_With_Inventory {
    /**
     * NORMAL means not set up, INACTIVE means set up with fields off, and ACTIVE means fields on;
     * isSet and isOpen read this value.
     */
    private NVL_Active_States myState = NVL_Active_States.NORMAL;

    /**
     * Slot index of the redstone-mode stack, right after the 32 color slots 0 to 31.
     */
    public static final int RED_CHECK = 32;

    /**
     * Redstone modes, which are also indices into RED_STATES; setRedControlStacks wraps any value
     * modulo 3.
     */
    private static final int RED_OFF = 0;
    private static final int RED_ON = 1;
    private static final int RED_INV = 2;

    /**
     * Template stacks for the three modes. The mode is read back only by comparing the slot's item
     * with these, so the three items must differ.
     */
    public static final class_1799[] RED_STATES = {
            new class_1799(Item_Registry.Sheets.get(10), 1),
            new class_1799(Item_Registry.Sheets.get(12), 1),
            new class_1799(Item_Registry.Sheets.get(14), 1),
    };

    /**
     * Index of the selected color slot: 0 to 15 are pane slots and 16 to 31 are sheet slots. color
     * % 16 picks the color and color < 16 is the flag passed to FF_Field_Block.getState; for
     * example, 21 gives color 5 with the flag false.
     */
    private int color = 0;
    public final FF_Node relations = new FF_Node();

    public FF_Controller_Block_Entity(class_2338 pos, class_2680 state) {
        super(BlockEntity_Registry.BE_FF_CONTROLLER, pos, state);
        createInventory(33);
        // Slots 0 to 15 get copies of the colored glass panes and slots 16 to 31 get sheets with
        // the same color index; slot 32 starts in the off mode.
        for (int i = 0; i < 16; i++) {
            this.inventory.set(i, NVL_Colored_Stacks.GLASS_PANES[i].method_7972());
            this.inventory.set(16 + i, new class_1799(Item_Registry.Sheets.get(i), 1));
        }

        this.inventory.set(RED_CHECK, RED_STATES[RED_OFF].method_7972());

    }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        // Sets hover names on all 33 display stacks before the handler is built, so stacks loaded
        // from NBT without names still show them.
        setColorItemNames();
        return new FF_Controller_ScreenHandler(syncId, playerInventory, this);
    }

    @Override
    public void OnBreakEvent() {
        // Only a controller that has been set up has children to release. Passing false leaves the
        // block state alone while the block is being broken.
        if (myState != NVL_Active_States.NORMAL) {
            uninitializeController(false);
        }
    }

    private void setColorItemNames() {
        for (int i = 0; i < 16; i++) {
            NVL_Helper_ItemStack.SetHoverName(
                    this.inventory.get(i),
                    NVL_Helper_Text_Utils.getLTT("item", NVL_Colors.getFromInt(i).method_15434() + "_t"));
            NVL_Helper_ItemStack.SetHoverName(
                    this.inventory.get(16 + i),
                    NVL_Helper_Text_Utils.getLTT("item", NVL_Colors.getFromInt(i).method_15434()));
        }
        setRedControlName();
    }

    public boolean isOpen() {
        return myState == NVL_Active_States.ACTIVE;
    }

    public boolean isSet() {
        return myState != NVL_Active_States.NORMAL;
    }


    ///////////////////////// RED Handling ////////////////////////////////////////

    private int getRedControlState() {
        // Starts at off and checks the item against ON, then INV; any other item reads as off.
        int r = RED_OFF;
        class_1799 stack = this.inventory.get(RED_CHECK);
        if (stack.method_7909().equals(RED_STATES[RED_ON].method_7909())) r = RED_ON;
        if (stack.method_7909().equals(RED_STATES[RED_INV].method_7909())) r = RED_INV;
        return r;
    }

    private void setRedControlStacks(int newState) {
        // Wraps modulo 3, so toggling from INV (2) gives 3 % 3 = 0, back to off. The slot gets a
        // fresh copy named with "ff_red_" plus the mode number.
        int i = newState % 3;
        class_1799 stack = RED_STATES[i].method_7972();
        NVL_Helper_ItemStack.SetHoverName(stack, NVL_Helper_Text_Utils.getLTT("item", "ff_red_" + i));
        this.inventory.set(RED_CHECK, stack);
    }

    public void setRedControlName() {
        int r = RED_OFF;
        class_1799 stack = this.inventory.get(RED_CHECK);
        if (stack.method_7909().equals(RED_STATES[RED_ON].method_7909())) r = RED_ON;
        if (stack.method_7909().equals(RED_STATES[RED_INV].method_7909())) r = RED_INV;
        // Uses the same item check as getRedControlState, but renames the stack already in the
        // slot instead of replacing it.
        NVL_Helper_ItemStack.SetHoverName(stack, NVL_Helper_Text_Utils.getLTT("item", "ff_red_" + r));
    }

    public void toggleRedControl() {
        // Cycles the mode from off to on to inverted and back to off.
        setRedControlStacks(getRedControlState() + 1);
    }
    ///////////////////////////////////////////////////////////////////////////////

    /// NBT ///

    @Override
    public void loadFromNBT(class_2487 pTag) {
        super.loadFromNBT(pTag);
        myState = NVL_Active_States.getFromInt(pTag.method_10550("nvlforcefields_state"));
        relations.loadFromNBT(pTag);
        // Color and redstone mode are optional keys; a tag without them keeps the constructor
        // defaults, color 0 and mode off.
        if (pTag.method_10545("nvlforcefields_color")) {
            color = pTag.method_10550("nvlforcefields_color");
        }
        if (pTag.method_10545("nvlforcefields_red")) {
            if (pTag.method_10545("nvlforcefields_red")) {
                setRedControlStacks(pTag.method_10577("nvlforcefields_red") ? 1 : 0);
            }
            // The integer read runs last, so its value, wrapped modulo 3, sets the final mode.
            if (pTag.method_10545("nvlforcefields_red")) {
                setRedControlStacks(pTag.method_10550("nvlforcefields_red"));
            }
        }
    }

    @Override
    public void saveToNBT(class_2487 pTag) {
        super.saveToNBT(pTag);
        pTag.method_10569("nvlforcefields_state", NVL_Active_States.getAsInt(myState));
        relations.saveToNBT(pTag);
        pTag.method_10569("nvlforcefields_color", color);
        // The mode is saved as an integer worked out from the slot's item, which matches the
        // integer read in loadFromNBT.
        pTag.method_10569("nvlforcefields_red", getRedControlState());
    }


    /// FORCEFIELD ///

    private void initializeController() {
        // Runs only from NORMAL with no children yet. scanChildren is called with 1, and the state
        // moves to INACTIVE even if it finds no children.
        if (myState == NVL_Active_States.NORMAL && relations.childList.isEmpty()) {
            relations.scanChildren(field_11863, field_11867, 1);
            myState = NVL_Active_States.INACTIVE;
            FF_Controller_Block.setState(field_11863, field_11867, myState);
        }
    }

    private void uninitializeController(boolean setMyState) {
        if (myState != NVL_Active_States.NORMAL) {
            // The node clears its children before the state goes back to NORMAL; setMyState false
            // leaves the block state untouched.
            relations.clear(field_11863, field_11867);
            myState = NVL_Active_States.NORMAL;
            if (setMyState) FF_Controller_Block.setState(field_11863, field_11867, myState);
        }
    }

    private void setField() {
        if (field_11863 != null && !field_11863.field_9236) {
            // The field block state comes from the selected color; for example, color 3 gives
            // color 3 with the flag true.
            class_2680 state = FF_Field_Block.getState(NVL_Colors.getFromInt(color % 16), color < 16);
            relations.createFields(field_11863, field_11867, state);
            myState = NVL_Active_States.ACTIVE;
            // The controller block is set to ACTIVE too, and the start sound plays at its
            // position.
            FF_Controller_Block.setState(field_11863, this.field_11867, myState);
            if (field_11863 != null && !field_11863.field_9236) {
                field_11863.method_8396(null, field_11867, Sound_Registry.FF_START, class_3419.field_15245, 1.0F, 1.0F);
            }
        }
    }

    private void clearField(boolean SetValue) {
        // Stops the fields and drops to INACTIVE; SetValue decides whether the block state is
        // updated as well.
        relations.stopFields(field_11863, field_11867);
        myState = NVL_Active_States.INACTIVE;
        if (SetValue) {
            FF_Controller_Block.setState(field_11863, this.field_11867, myState);
        }
        if (field_11863 != null && !field_11863.field_9236) {
            field_11863.method_8396(null, field_11867, Sound_Registry.FF_STOP, class_3419.field_15245, 1.0F, 1.0F);
        }
    }

    private void activate(class_3222 sender) {
        class_2561 message;
        // Opens only from INACTIVE; from ACTIVE or NORMAL only a status message is built.
        if (myState == NVL_Active_States.INACTIVE) {
            setField();
            message = NVL_Helper_Text_Utils.getLTT("blockEntity", "ffd_activate");
        } else if (myState == NVL_Active_States.ACTIVE) {
            message = NVL_Helper_Text_Utils.getLTT("blockEntity", "ffd_still_open");
        } else {
            message = NVL_Helper_Text_Utils.getLTT("blockEntity", "ffd_not_set");
        }
        // Redstone calls pass null, so they get no chat message.
        if (sender != null) {
            sender.method_43496(message);
        }
    }

    private void deactivate(class_3222 sender) {
        // Only an active field is closed; in any other state nothing happens and no message is
        // sent.
        if (myState == NVL_Active_States.ACTIVE) {
            clearField(true);
            if (sender != null) {
                sender.method_43496(NVL_Helper_Text_Utils.getLTT("blockEntity", "ffd_deactivate"));
            }
        }
    }


    /// Logic ///

    /**
     * Client side code
     *
     * @param command - action command
     */
    public void sendToServer(String command) {
        // Sends this entity's position along with the command; the server handler finds the entity
        // through the player's open menu, not through this position.
        FF_Controller_Network_Message_To_Server.sendToServer(this.method_11016(), command);
    }

    /**
     * Server side code
     *
     * @param sender  - Who sent
     * @param command - action command
     */
    public void ReceivedFromClient(class_3222 sender, String command) {
        // sf sets the controller up and us tears it down; any string not listed is ignored.
        switch (command) {
            case "sf" -> {
                initializeController();
            }
            case "us" -> {
                uninitializeController(true);
            }
            case "cl" -> { // close
                deactivate(sender);
            }
            case "op" -> { // open
                activate(sender);
            }
        }

    }


    /// Colors ///

    public void changeColor(int newColor) {
        // The new index is stored even while the field is closed, so the next setField uses it;
        // only an open field is repainted right away.
        this.color = newColor;
        if (field_11863 != null && !field_11863.field_9236 && isOpen()) {
            class_2680 state = FF_Field_Block.getState(NVL_Colors.getFromInt(color % 16), color < 16);
            relations.updateFields(field_11863, field_11867, state);
        }
    }

    public boolean method_5437(int slot, class_1799 stack) {
        // Both insertion checks refuse every slot and stack, so automated transfers can't put
        // items into the display slots.
        return false;
    }

    public boolean method_49104(class_1263 hopperInventory, int slot, class_1799 stack) {
        return false;
    }

    ////////// Redstone //////////

    public void redstoneSignalChanged(boolean powered) {
        int state = getRedControlState();
        boolean inverted = state == RED_INV;
        if (state != RED_OFF) {
            // RED_ON opens with power and RED_INV opens without it: powered ^ inverted is true
            // for (powered, ON) and (unpowered, INV). RED_OFF skips this block and ignores the
            // signal.
            if (powered ^ inverted) {
                activate(null);
            } else {
                deactivate(null);
            }
        }
    }
}
