/*
 * Builds the controller menu: 33 read-only slots mirror the block entity's inventory. The 32 color
 * slots sit in a 4-by-8 grid, with the redstone-mode slot beside the first row. Clicks become
 * entity calls instead of item moves. The client constructor finds the entity from the position in
 * the opening data.
 */
package hu.tornetia.nvlforcefields.fabric.blocks.force_field.controller;

import hu.tornetia.nvlforcefields.fabric.components.block_entities.NVL_BlockEntity_With_Inventory;
import hu.tornetia.nvlforcefields.fabric.components.gui.NVL_GUI_Read_Only_Slot;
import hu.tornetia.nvlforcefields.fabric.components.gui.NVL_ScreenHandler;
import hu.tornetia.nvlforcefields.fabric.setup.registries.Block_Registry;
import hu.tornetia.nvlforcefields.fabric.setup.registries.Screen_Registry;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_2540;

public class FF_Controller_ScreenHandler extends NVL_ScreenHandler {
    private static final int SHIFT_Y = 48;
    private static final int SHIFT_X = 11;


    public FF_Controller_ScreenHandler(int pContainerId, class_1661 inv, class_2540 extra) {
        // Looks up the entity at the position in the extra data, in the client player's world, and
        // casts it.
        this(pContainerId, inv, (NVL_BlockEntity_With_Inventory) inv.field_7546.method_37908()
                .method_8321(extra.method_10811()));
    }

    public FF_Controller_ScreenHandler(int pContainerId, class_1661 inv, NVL_BlockEntity_With_Inventory entity) {
        super(Screen_Registry.MENU_FF_CONTROLLER, pContainerId, inv, entity);
    }

    @Override
    protected void addSlots() {
        // Slots are added in inventory order, so menu slot n is inventory slot n; method_7593
        // relies on this when it passes slotIndex as the color.
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 8; y++) {
                // Row x, column y maps to slot x*8+y at 18-pixel spacing; for example, row 2
                // column 3 is slot 19 at (11+54, 48+36) = (65, 84).
                this.method_7621(new NVL_GUI_Read_Only_Slot(be, x * 8 + y, SHIFT_X + y * 18, SHIFT_Y + x * 18, true));
            }
        }

        // The redstone slot sits at x = 11 + 144 + 4 = 159, level with the first row and 4 pixels
        // past the grid.
        this.method_7621(new NVL_GUI_Read_Only_Slot(be, FF_Controller_Block_Entity.RED_CHECK, SHIFT_X + 18 * 8 + 4, SHIFT_Y, true));
    }


    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // A click becomes either a red-control toggle or, on a color slot, a color change using
        // the clicked index. No item moves.
        if (slotIndex == FF_Controller_Block_Entity.RED_CHECK) {
            ((FF_Controller_Block_Entity) be).toggleRedControl();
        } else if (slotIndex >= 0 && slotIndex < FF_Controller_Block_Entity.RED_CHECK) {
            ((FF_Controller_Block_Entity) be).changeColor(slotIndex);
        }
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return method_17695(context, player, Block_Registry.NVL_BLOCK_FF_CONTROLLER);
    }
}
