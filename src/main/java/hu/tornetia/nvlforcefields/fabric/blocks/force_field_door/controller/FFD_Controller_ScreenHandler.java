/*
 * Menu for the controller that shows 32 read-only slots of the controller entity and turns a click
 * on any of them into a color change. The buffer constructor looks the entity up in the player's
 * world at the position read from the buffer; the other constructor receives it directly.
 */
package hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.controller;

import hu.tornetia.nvlforcefields.fabric.components.block_entities.NVL_BlockEntity_With_Inventory;
import hu.tornetia.nvlforcefields.fabric.components.gui.NVL_GUI_Read_Only_Slot;
import hu.tornetia.nvlforcefields.fabric.components.gui.NVL_ScreenHandler;
import hu.tornetia.nvlforcefields.fabric.setup.registries.Block_Registry;
import hu.tornetia.nvlforcefields.fabric.setup.registries.Screen_Registry;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_2540;

public class FFD_Controller_ScreenHandler extends NVL_ScreenHandler {
    private final static int SHIFT_Y = 48;
    private final static int SHIFT_X = 11;

    public FFD_Controller_ScreenHandler(int pContainerId, class_1661 inv, class_2540 extra) {
        // The cast requires the entity at that position to have an inventory; if no entity is
        // there, null is passed on.
        this(pContainerId, inv, (NVL_BlockEntity_With_Inventory) inv.field_7546.method_37908().method_8321(extra.method_10811()));
    }

    public FFD_Controller_ScreenHandler(int pContainerId, class_1661 inv, NVL_BlockEntity_With_Inventory entity) {
        super(Screen_Registry.MENU_FFD_CONTROLLER, pContainerId, inv, entity);
    }

    @Override
    protected void addSlots() {
        for(int x = 0; x < 4; x++) {
            for (int y = 0; y < 8; y++) {
                // The slot index is x * 8 + y, giving 4 rows of 8; for example x=1, y=2 is slot 10
                // at (11+36, 48+18) = (47, 66).
                method_7621(new NVL_GUI_Read_Only_Slot(be, x * 8 + y, SHIFT_X + y * 18, SHIFT_Y + x * 18, true));
            }
        }
    }

    /**
     * Every click on a color slot (0 to 31), whatever button or action type, goes to changeColor,
     * and the super handling is never run.
     */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        if (slotIndex >= 0 && slotIndex < 32)
            ((FFD_Controller_Block_Entity)be).changeColor(slotIndex);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return method_17695(context, player, Block_Registry.NVL_BLOCK_FFD_CONTROLLER);
    }
}
