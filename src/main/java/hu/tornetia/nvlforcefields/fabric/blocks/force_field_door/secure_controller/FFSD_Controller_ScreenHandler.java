/*
 * Menu for the secure controller that lays out 32 read-only slots over the block entity's
 * inventory and turns clicks on slot indices 0 to 31 into changeColor calls.
 */
package hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.secure_controller;

import hu.tornetia.nvlforcefields.fabric.components.block_entities.NVL_BlockEntity_With_Inventory;
import hu.tornetia.nvlforcefields.fabric.components.gui.NVL_GUI_Read_Only_Slot;
import hu.tornetia.nvlforcefields.fabric.components.gui.NVL_ScreenHandler;
import hu.tornetia.nvlforcefields.fabric.setup.registries.Block_Registry;
import hu.tornetia.nvlforcefields.fabric.setup.registries.Screen_Registry;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_2540;

public class FFSD_Controller_ScreenHandler extends NVL_ScreenHandler {
    private static final int SHIFT_Y = 11;
    private static final int SHIFT_X = 11;

    public FFSD_Controller_ScreenHandler(int pContainerId, class_1661 inv, class_2540 extra) {
        // The buffer carries a block position, and the entity at that position in the player's
        // world backs the menu.
        this(pContainerId, inv, (NVL_BlockEntity_With_Inventory) inv.field_7546.method_37908().method_8321(extra.method_10811()));
    }

    public FFSD_Controller_ScreenHandler(int pContainerId, class_1661 inv, NVL_BlockEntity_With_Inventory entity) {
        super(Screen_Registry.MENU_FFSD_CONTROLLER, pContainerId, inv, entity);
    }

    @Override
    protected void addSlots() {
        // Indices 0 to 15 fill two rows of eight, left to right, at x 11 + 18·column and y 47 +
        // 18·row.
        for (int y = 0; y < 2; ++y)
            for (int x = 0; x < 8; ++x)
                this.method_7621(new NVL_GUI_Read_Only_Slot(be, (y * 8 + x), SHIFT_X + x * 18, SHIFT_Y + 36 + y * 18, true));
        // Indices 16 to 31 form a 4×4 block filled column by column, since y is added to the
        // index. For example, x 1, y 2 gives index 22 at (193, 47).
        for (int x = 0; x < 4; ++x)
            for (int y = 0; y < 4; ++y)
                this.method_7621(new NVL_GUI_Read_Only_Slot(be, 16 + (x * 4 + y), 175 + x * 18, SHIFT_Y + y * 18, true));
    }

    @Override
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // The bound 32 equals the number of slots created in addSlots. The superclass is not
        // called, so other indices and every click type have no further effect.
        if (slotIndex >= 0 && slotIndex < 32)
            ((FFSD_Controller_BlockEntity) be).changeColor(slotIndex);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return method_17695(this.context, player, Block_Registry.NVL_BLOCK_FFSD_CONTROLLER);
    }
}
