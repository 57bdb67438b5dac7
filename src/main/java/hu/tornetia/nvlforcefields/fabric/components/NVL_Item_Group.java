/*
 * Registers a creative item group built with FabricItemGroup.builder() under this mod's id and
 * TAB_NAME, unless findTab already sees a matching entry. Registration runs once, when the class
 * is initialized through NVL_TAB's initializer. When a match exists, registration is skipped and
 * NVL_TAB stays null, while tab_found keeps the matching registry key.
 */
package hu.tornetia.nvlforcefields.fabric.components;

import hu.tornetia.nvlforcefields.fabric.setup.NVL_Config;
import hu.tornetia.nvlforcefields.fabric.setup.registries.Item_Registry;

import java.util.Map;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public class NVL_Item_Group {

    /**
     * Must stay declared above NVL_TAB: static initializers run in order, so a later "= null"
     * would erase the key that findTab stores during registerGroup.
     */
    public static class_5321<class_1761> tab_found = null;
    public static final class_1761 NVL_TAB = registerGroup();

    private static class_1761 registerGroup() {
        class_1761 itg = null;
        if (!findTab()) {
            NVL_Config.nvlLogger.logLine("TabRegistry", "Registering Item Group");
            itg = class_2378.method_10230(class_7923.field_44687,
                class_2960.method_43902(NVL_Config.MOD_ID, NVL_Config.TAB_NAME),
                FabricItemGroup.builder()
                    .method_47321(class_2561.method_43471("item_group.nvlforcefields.nvl_tools_tab"))
                    .method_47320(() -> new class_1799(Item_Registry.ITEM_LOGO))
                    .method_47324());
        } else {
            NVL_Config.nvlLogger.logLine("TabRegistry", "Tab already found. Do not register it again.");
        }
        return itg;
    }

    public static boolean findTab() {
        boolean found = false;
        // Scans every registered entry; with several matches, tab_found ends as the last one seen.
        for (Map.Entry<class_5321<class_1761>, class_1761> entry : class_7923.field_44687.method_29722()) {
            class_2960 id = entry.getKey().method_29177();
            // A namespace starting with "nvl" plus the same path counts as a match, so another
            // "nvl…" mod's tab also blocks registration.
            if (id.method_12836().startsWith("nvl") && id.method_12832().equals(NVL_Config.TAB_NAME)) {
                if (id.method_12836().equals(NVL_Config.MOD_ID)) {
                    NVL_Config.nvlLogger.logLine("TabRegistry", "Found myself");
                } else {
                    NVL_Config.nvlLogger.logLine("TabRegistry", "Found:" + id);
                }
                found = true;
                tab_found = entry.getKey();
            }
        }
        return found;
    }

    public static void register() {
        // Calling any static method initializes the class first, which runs registerGroup; findTab
        // then refreshes tab_found.
        findTab();
    }
}
