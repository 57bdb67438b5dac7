package hu.tornetia.nvlforcefields.fabric.blocks.force_field_door;

import hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.controller.FFD_Controller_Block;
import hu.tornetia.nvlforcefields.fabric.components.block_entities.NVL_BlockEntity_With_Inventory;
import hu.tornetia.nvlforcefields.fabric.components.data_classes.NVL_Active_States;
import hu.tornetia.nvlforcefields.fabric.components.data_classes.NVL_Colored_Stacks;
import hu.tornetia.nvlforcefields.fabric.components.data_classes.NVL_Colors;
import hu.tornetia.nvlforcefields.fabric.components.helpers.NVL_Helper_ItemStack;
import hu.tornetia.nvlforcefields.fabric.components.helpers.NVL_Helper_Text_Utils;
import hu.tornetia.nvlforcefields.fabric.setup.registries.Item_Registry;
import hu.tornetia.nvlforcefields.fabric.setup.registries.Sound_Registry;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

/**
 * Base for door controllers. State goes NORMAL (idle) -> INACTIVE (frame claimed) -> ACTIVE (field
 * placed), and back to NORMAL through uninitializeController.
 */
public abstract class FFD_Controller_Block_Entity_Abstract extends NVL_BlockEntity_With_Inventory {

	/** location info of the frame */
	protected final FFD_Frame_Endpoints frame = new FFD_Frame_Endpoints();
	/** current state of the door */
	protected NVL_Active_States myState = NVL_Active_States.NORMAL;
	/** current color of door */
	protected int color = 0;

	/**
	 * Controller block entity constructor with predefined behaviour...
	 * 
	 * @param Controller_Block_Entity
	 * @param pPos
	 * @param pBlockState
	 */
	public FFD_Controller_Block_Entity_Abstract(class_2591<?> Controller_Block_Entity, class_2338 pPos, class_2680 pBlockState) {
		super(Controller_Block_Entity, pPos, pBlockState);
		// initialize inventory data...
		createInventory(32);

		// glass panes in the first 16 slots, sheets in the next 16
		for (int i = 0; i < 16; i++) {
			this.inventory.set(i, NVL_Colored_Stacks.GLASS_PANES[i].method_7972());
			this.inventory.set(16 + i, new class_1799(Item_Registry.Sheets.get(i), 1));
		}
		// let the frame know where it is... (needed for scanning)
		this.frame.myPos = pPos;
	}

	/**
	 * Releases the frame when the controller gets broken...
	 */
	@Override
	public void OnBreakEvent() {
		// Only a set controller holds columns. Passing false skips setState because the controller
		// block itself is going away.
		if (this.myState != NVL_Active_States.NORMAL) {
			this.uninitializeController(false, null);
		}
	}

	/**
	 * Setting hover names of the color items by their inventory position
	 */
	protected void setColorItemNames() {
		for (int i = 0; i < 16; i++) {
			NVL_Helper_ItemStack.SetHoverName(this.inventory.get(i), NVL_Helper_Text_Utils.getLTT("item", NVL_Colors.getFromInt(i).method_15434() + "_t"));
			NVL_Helper_ItemStack.SetHoverName(this.inventory.get(16 + i), NVL_Helper_Text_Utils.getLTT("item", NVL_Colors.getFromInt(i).method_15434()));
		}
	}

	/**
	 * is the door currently open?
	 * 
	 * @return
	 */
	public boolean isOpen() {
		return this.myState == NVL_Active_States.ACTIVE;
	}

	/**
	 * is set up for service?
	 * 
	 * @return
	 */
	public boolean isSet() {
		return this.myState != NVL_Active_States.NORMAL;
	}

	/**
	 * loading data...
	 */
	@Override
	public void loadFromNBT(class_2487 pTag) {
		super.loadFromNBT(pTag);
		this.myState = NVL_Active_States.getFromInt(pTag.method_10550("nvlforcefields_state"));
		// A failed load is only logged. Keys that were present are still applied, and missing ones
		// keep their current values.
		if (!this.frame.loc.LoadFromNBT(pTag, "nvlforcefields_frame")) {
			this.logSided("failed to load frame data.");
		}
		// Color is overwritten only when stored, so tags without it keep the current value (0 on a
		// fresh entity).
		if (pTag.method_10545("nvlforcefields_color")) {
			this.color = pTag.method_10550("nvlforcefields_color");
		}
	}

	/**
	 * saving data...
	 */
	@Override
	public void saveToNBT(class_2487 pTag) {
		super.saveToNBT(pTag);
		pTag.method_10569("nvlforcefields_state", NVL_Active_States.getAsInt(this.myState));
		this.frame.loc.SaveToNBT(pTag, "nvlforcefields_frame");
		pTag.method_10569("nvlforcefields_color", this.color);
	}

	/**
	 * When one of my parts get broken...
	 */
	public void columnBroke() {
		// A frame column broke. Release everything and update the block state, with no message.
		this.uninitializeController(true, null);
	}

	/**
	 * change block state for appearence...
	 * 
	 * @param newState
	 * @param axis
	 */
	protected void setState(NVL_Active_States newState, class_2350.class_2351 axis) {
		FFD_Controller_Block.setState(this.field_11863, this.field_11867, newState, axis);
	}

	/**
	 * activate controller and clear surroundings... check surroundigns beforehand
	 * for rules:
	 * 
	 * @param sender
	 */
	protected void initializeController(class_3222 sender) {
		// Runs only from NORMAL, so calling it again while set has no effect.
		if (this.myState == NVL_Active_States.NORMAL) {
			this.frame.scanFrame(this.field_11863); // scan the surroundig for column blocks to find the frame points
			// distance 0 means scanFrame found no usable side column and cleared loc.
			if (this.frame.loc.distance == 0 && sender != null) {
				sender.method_43496(NVL_Helper_Text_Utils.getLTT("blockEntity", "ffd_init_failed"));
			} else {
				// The columns are claimed before the state moves to INACTIVE. The axis comes from
				// the side that was found.
				this.frame.initializeFrame(this.field_11863); // fully initialize the frame expanding found info
				this.myState = NVL_Active_States.INACTIVE;
				this.setState(this.myState, this.frame.loc.dir.method_10166());
			}
		}
	}

	/**
	 * set controller to normal and clear the frame from data... if no sender  no messages are printed...
	 * @param setMyState  in some cases, when called from destructor, the controller is no longer reachable, so state change is not safe...
	 * @param sender if sender is null no message shall be printed...
	 */
	protected void uninitializeController(boolean setMyState, class_3222 sender) {
		if (this.myState != NVL_Active_States.NORMAL) {
			// An open field is removed first while loc still describes the frame.
			// uninitializeFrame relies on the same loc.
			if (this.myState == NVL_Active_States.ACTIVE) {
				this.clearField(setMyState, sender);
			}
			this.frame.uninitializeFrame(this.field_11863);
			this.myState = NVL_Active_States.NORMAL;
			if (setMyState) {
				this.setState(this.myState, class_2350.class_2351.field_11052);
			}
		}
	}

	/**
	 * create barriers and set state to open...
	 * 
	 * @param sender
	 */
	protected void setField(class_3222 sender) {
		if (this.field_11863 != null && !this.field_11863.field_9236) {
			if (this.myState == NVL_Active_States.INACTIVE) {
				if (this.frame.freeToOpen(this.field_11863)) {
					// color 0..15 (pane slots) gives a transparent field and 16..31 (sheet slots)
					// a solid one, both with color index color % 16. For example, 18 -> color 2,
					// not transparent.
					class_2680 state = FFD_Field_Block.getState(frame.loc.dir, NVL_Colors.getFromInt(this.color % 16), this.color < 16);
					// The state becomes ACTIVE only after the field blocks and columns are set.
					this.frame.createEventHorizon(this.field_11863, state, true);
					this.myState = NVL_Active_States.ACTIVE;
					this.setState(this.myState, this.frame.loc.dir.method_10166());
					if (this.field_11863 != null && !this.field_11863.field_9236) {
						this.field_11863.method_8396(null, this.field_11867, Sound_Registry.FF_START, class_3419.field_15245, 1.0F, 1.0F);
					}
					if (sender != null) {
						sender.method_43496(NVL_Helper_Text_Utils.getLTT("blockEntity", "ffd_activate"));
					}
				} else {
					if (sender != null) {
						sender.method_43496(NVL_Helper_Text_Utils.getLTT("blockEntity", "ffd_obstruct"));
					}
				}
			} else {
				if (sender != null) {
					if (this.myState == NVL_Active_States.ACTIVE) {
						sender.method_43496(NVL_Helper_Text_Utils.getLTT("blockEntity", "ffd_still_open"));
					} else {
						sender.method_43496(NVL_Helper_Text_Utils.getLTT("blockEntity", "ffd_not_set"));
					}
				}
			}
		}
	}

	/**
	 * clear barriers and set state back to inactive...
	 * 
	 * @param sender 
	 * @param setMyState
	 */
	protected void clearField(boolean setMyState, class_3222 sender) {
		if (this.myState == NVL_Active_States.ACTIVE) {
			// Overwrites every gap position with the default state of field_10124, whatever is
			// there now, and sets the columns inactive.
			this.frame.createEventHorizon(this.field_11863, class_2246.field_10124.method_9564(), false);
			this.myState = NVL_Active_States.INACTIVE;
			if (setMyState) {
				this.setState(this.myState, this.frame.loc.dir.method_10166());
			}
			if (this.field_11863 != null && !this.field_11863.field_9236) {
				this.field_11863.method_8396(null, this.field_11867, Sound_Registry.FF_STOP, class_3419.field_15245, 1.0F, 1.0F);
			}
			if (sender != null) {
				sender.method_43496(NVL_Helper_Text_Utils.getLTT("blockEntity", "ffd_deactivate"));
			}
		}
	}

	/**
	 * set color parameter and change the state of the currently open field door...
	 * 
	 * @param slot
	 */
	public void changeColor(int slot) {
		// The slot is stored even when the door is closed, so the next setField uses it. Valid
		// range is 0..31, per the mapping in setField.
		this.color = slot;
		if (this.field_11863 != null && !this.field_11863.field_9236) {
			if (this.isOpen()) {
				class_2680 state = FFD_Field_Block.getState(frame.loc.dir, NVL_Colors.getFromInt(this.color % 16), this.color < 16);
				this.frame.updateEventHorizon(this.field_11863, state);
			}
		}
	}

	/**
	 * hoppers and other automation may not insert items into the controller
	 */
	public boolean method_49104(class_1263 pContainer, int pIndex, class_1799 pStack) {
		return false;
	}
}
