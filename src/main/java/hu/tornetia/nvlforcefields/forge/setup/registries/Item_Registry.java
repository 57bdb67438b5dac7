/*
 * Registers the mod's items, including one sheet item per color created inside register, and lists
 * the flagged items in the mod's creative tab.
 */
package hu.tornetia.nvlforcefields.forge.setup.registries;

import static hu.tornetia.nvlforcefields.forge.setup.NVLConfig.MOD_ID;
import static hu.tornetia.nvlforcefields.forge.setup.NVLConfig.TAB_NAME;

import hu.tornetia.nvlforcefields.forge.components.NVL_Item_Group;
import hu.tornetia.nvlforcefields.forge.components.abstract_classes.NVL_Item_Abstract;
import hu.tornetia.nvlforcefields.forge.components.data_classes.NVL_Colors;
import hu.tornetia.nvlforcefields.forge.components.items.NVL_Item_Base;
import hu.tornetia.nvlforcefields.forge.components.items.NVL_Item_No_Creative;

import java.util.ArrayList;

import net.minecraft.world.item.Item;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class Item_Registry {

	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);

	/**
	 * Register your Mod's static Items in this Class
	 */
	public static final ArrayList<RegistryObject<Item>> Sheets = new ArrayList<>();

	public static final RegistryObject<Item> ITEM_LOGO = ITEMS.register("nvl_item_logo", NVL_Item_No_Creative::new);

	public static final RegistryObject<Item> ITEM_QUANDRITE = ITEMS.register("nvl_item_quandrite", NVL_Item_Base::new);
	public static final RegistryObject<Item> ITEM_QUANDRIUM = ITEMS.register("nvl_item_quandrium", NVL_Item_Base::new);

	public static void register(IEventBus bus) {
		for (int i = 0; i < NVL_Colors.COLORS.length; i++) {
			// Sheet IDs come from the name returned for each color index, one per entry of
			// NVL_Colors.COLORS. Call register only once, since each call appends to Sheets.
			Sheets.add(ITEMS.register("nvl_item_sheet_" + NVL_Colors.getFromInt(i).m_7912_(), NVL_Item_No_Creative::new));
		}
		// Attached after the sheet loop, so the sheets are part of the same deferred registration.
		ITEMS.register(bus);
	}

	public static void AddCreative(BuildCreativeModeTabContentsEvent event) {
		if (NVL_Item_Group.tabFound.isEmpty()) NVL_Item_Group.findTab();
		if (!NVL_Item_Group.tabFound.isEmpty() && event.getTabKey().m_135782_().m_135815_().equals(TAB_NAME)) {
			for (RegistryObject<Item> e : ITEMS.getEntries()) {
				// Unlike blocks, items are type-checked first. BlockItems added by Block_Registry
				// are skipped here and reach the tab only through Block_Registry.AddCreative.
				if ((e.get() instanceof NVL_Item_Abstract) && ((NVL_Item_Abstract) e.get()).getRegisterCreativeTab()) {
					event.accept(e);
				}
			}
		}
	}
}
