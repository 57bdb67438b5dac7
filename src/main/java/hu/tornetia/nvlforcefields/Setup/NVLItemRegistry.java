/*
 * Declares the mod's items in one deferred register and adds one sheet item per NVLColors entry
 * when register(bus) runs. AddCreative lists the flagged NVLItem entries in the tools tab.
 */
package hu.tornetia.nvlforcefields.Setup;

import hu.tornetia.nvlforcefields.Items.NVLItemLogo;
import hu.tornetia.nvlforcefields.Items.NVLItemQuandrit;
import hu.tornetia.nvlforcefields.Items.NVLItemQuandrium;
import hu.tornetia.nvlforcefields.components.base_classes.NVLItem;
import hu.tornetia.nvlforcefields.components.data_classes.NVLColors;

import java.util.ArrayList;

import net.minecraft.world.item.Item;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class NVLItemRegistry {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "nvlforcefields");

    /**
     * Stays empty until register(bus) runs. Entry i is the sheet for NVLColors.getFromInt(i), so
     * the list order follows the color index order.
     */
    public static final ArrayList<RegistryObject<Item>> Sheets =
            new ArrayList<>();

    public static final RegistryObject<Item> Item_Logo =
            ITEMS.register("nvl_item_logo", NVLItemLogo::new);
    public static final RegistryObject<Item> Item_Quandrit =
            ITEMS.register("nvl_item_quandrit", NVLItemQuandrit::new);
    public static final RegistryObject<Item> Item_Quandrium =
            ITEMS.register("nvl_item_quandrium", NVLItemQuandrium::new);

    public static void register(IEventBus bus) {
        // The sheets must be added before ITEMS.register(bus) attaches the register, which is why
        // this loop comes first. Calling this method a second time would register the same names
        // again.
        for (int i = 0; i < NVLColors.COLORS.length; i++) {
            Sheets.add(ITEMS.register(
                    "nvl_item_sheet_" + NVLColors.getFromInt(i).getSerializedName(),
                    NVLItemLogo::new));
        }
        ITEMS.register(bus);
    }

    public static void AddCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey().location().getPath().equals("nvl_tools_tab")) {
            // Block items from NVLBlockRegistry are plain BlockItems, so they fail the instanceof
            // test here. They reach the tab through NVLBlockRegistry.AddCreative instead. Sheets
            // use NVLItemLogo, so its flag keeps them out of the tab.
            ITEMS.getEntries().forEach(e -> {
                if (e.get() instanceof NVLItem
                        && ((NVLItem) e.get()).getRegisterCreativeTab()) {
                    event.accept(e);
                }
            });
        }
    }
}
