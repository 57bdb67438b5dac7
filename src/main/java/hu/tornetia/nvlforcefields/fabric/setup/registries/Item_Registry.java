/*
 * Registers the mod's plain items and one sheet item per color, and keeps a list of the ones that
 * ask to appear in the creative tab. RegisterItem does both steps for every field and for the
 * static block; register then hooks addToItemGroups onto the tab's modify-entries event when the
 * tab is known.
 */
package hu.tornetia.nvlforcefields.fabric.setup.registries;

import hu.tornetia.nvlforcefields.fabric.components.NVL_Item_Group;
import hu.tornetia.nvlforcefields.fabric.components.abstract_classes.NVL_Item_Abstract;
import hu.tornetia.nvlforcefields.fabric.components.data_classes.NVL_Colors;
import hu.tornetia.nvlforcefields.fabric.components.items.NVL_Item_Base;
import hu.tornetia.nvlforcefields.fabric.components.items.NVL_Item_No_Creative;
import hu.tornetia.nvlforcefields.fabric.setup.NVL_Config;

import java.util.ArrayList;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public class Item_Registry {

    /**
     * Declared above the item fields because their initializers add to it while the class
     * initializes.
     */
    public static final ArrayList<class_1792> ADD_TO_ITEM_GROUP = new ArrayList<>();


    // Add items to registry
    public static final class_1792 ITEM_LOGO = RegisterItem("nvl_item_logo", new NVL_Item_No_Creative());
    public static final class_1792 ITEM_QUANDRITE = RegisterItem("nvl_item_quandrite", new NVL_Item_Base(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 ITEM_QUANDRIUM = RegisterItem("nvl_item_quandrium", new NVL_Item_Base(new class_1792.class_1793().method_7889(64)));

    // Sheets
    public static final ArrayList<class_1792> Sheets = new ArrayList<>();

    // SHEETS
    static {
        // One sheet per color index, added in index order, so Sheets.get(i) is the sheet for color
        // i.
        for (int i = 0; i < NVL_Colors.COLORS.length; i++) {
            Sheets.add(RegisterItem("nvl_item_sheet_" + NVL_Colors.getFromInt(i).method_15434(), new NVL_Item_No_Creative()));
        }
    }


    private static class_1792 RegisterItem(String name, NVL_Item_Abstract item){
        class_1792 regItem = class_2378.method_10230(class_7923.field_41178, NVL_Config.GetID(name), item);

        if (item.getRegisterCreativeTab()){
            ADD_TO_ITEM_GROUP.add(regItem);
        }

        return regItem;
    }

    private static void addToItemGroups(FabricItemGroupEntries entries) {
        for (class_1792 item : ADD_TO_ITEM_GROUP) {
            entries.method_45421(item);
        }
    }

    /**
     * Unlike Block_Registry.register this does not call findTab, so the listener is hooked only if
     * the tab was already found; Registration calls NVL_Item_Group.register just before.
     */
    public static void register(){
        if (NVL_Item_Group.tab_found != null) {
            ItemGroupEvents.modifyEntriesEvent(NVL_Item_Group.tab_found).register(Item_Registry::addToItemGroups);
        }
    }
}
