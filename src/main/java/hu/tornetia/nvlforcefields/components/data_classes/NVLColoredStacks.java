/*
 * Holds two fixed lookup tables of single-item stacks, stained glass panes and wool, each with
 * sixteen entries in the same color order as the NVLColors codes, so a code from NVLColors indexes
 * either table directly.
 */
package hu.tornetia.nvlforcefields.components.data_classes;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class NVLColoredStacks {
    /**
     * Index i is the pane for color code i, e.g. code 10 (RED) gives the red pane; the array and
     * its stacks are public statics shared by every caller, so an edit to one is seen everywhere.
     */
    public static final ItemStack[] GLASSPANES = {
            new ItemStack(Items.WHITE_STAINED_GLASS_PANE, 1),
            new ItemStack(Items.LIGHT_GRAY_STAINED_GLASS_PANE, 1),
            new ItemStack(Items.PINK_STAINED_GLASS_PANE, 1),
            new ItemStack(Items.ORANGE_STAINED_GLASS_PANE, 1),
            new ItemStack(Items.YELLOW_STAINED_GLASS_PANE, 1),
            new ItemStack(Items.LIME_STAINED_GLASS_PANE, 1),
            new ItemStack(Items.LIGHT_BLUE_STAINED_GLASS_PANE, 1),
            new ItemStack(Items.MAGENTA_STAINED_GLASS_PANE, 1),
            new ItemStack(Items.BLACK_STAINED_GLASS_PANE, 1),
            new ItemStack(Items.GRAY_STAINED_GLASS_PANE, 1),
            new ItemStack(Items.RED_STAINED_GLASS_PANE, 1),
            new ItemStack(Items.BROWN_STAINED_GLASS_PANE, 1),
            new ItemStack(Items.GREEN_STAINED_GLASS_PANE, 1),
            new ItemStack(Items.CYAN_STAINED_GLASS_PANE, 1),
            new ItemStack(Items.BLUE_STAINED_GLASS_PANE, 1),
            new ItemStack(Items.PURPLE_STAINED_GLASS_PANE, 1)
    };

    /**
     * Same order as GLASSPANES, so WOOL[i] and GLASSPANES[i] always share a color; e.g. code 8
     * (BLACK) gives black wool.
     */
    public static final ItemStack[] WOOL = {
            new ItemStack(Items.WHITE_WOOL, 1),
            new ItemStack(Items.LIGHT_GRAY_WOOL, 1),
            new ItemStack(Items.PINK_WOOL, 1),
            new ItemStack(Items.ORANGE_WOOL, 1),
            new ItemStack(Items.YELLOW_WOOL, 1),
            new ItemStack(Items.LIME_WOOL, 1),
            new ItemStack(Items.LIGHT_BLUE_WOOL, 1),
            new ItemStack(Items.MAGENTA_WOOL, 1),
            new ItemStack(Items.BLACK_WOOL, 1),
            new ItemStack(Items.GRAY_WOOL, 1),
            new ItemStack(Items.RED_WOOL, 1),
            new ItemStack(Items.BROWN_WOOL, 1),
            new ItemStack(Items.GREEN_WOOL, 1),
            new ItemStack(Items.CYAN_WOOL, 1),
            new ItemStack(Items.BLUE_WOOL, 1),
            new ItemStack(Items.PURPLE_WOOL, 1)
    };
}
