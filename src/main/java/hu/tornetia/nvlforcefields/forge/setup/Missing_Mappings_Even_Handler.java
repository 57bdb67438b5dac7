/*
 * Migrates renamed item IDs. When a saved world names items of this mod that no longer exist, each
 * missing path is logged. If the path is listed in fromItem, it is remapped to the item at the
 * same index of toItem.
 */
package hu.tornetia.nvlforcefields.forge.setup;

import static hu.tornetia.nvlforcefields.forge.setup.NVLConfig.MOD_ID;
import static hu.tornetia.nvlforcefields.forge.setup.NVLConfig.nvlLogger;
import static hu.tornetia.nvlforcefields.forge.setup.registries.Item_Registry.ITEM_QUANDRITE;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.MissingMappingsEvent;
import net.minecraftforge.registries.RegistryObject;

/**
 * Handles item migration
 */
@Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class Missing_Mappings_Even_Handler {
	// Old item paths and the items they are remapped to, matched by index
	private static final ArrayList<String> fromItem = new ArrayList<>(List.of(
		"nvl_item_quandrit"
	));
	/**
	 * Must keep the same length and order as fromItem. Index 0 pairs the first old path with
	 * ITEM_QUANDRITE.
	 */
	private static final ArrayList<RegistryObject<Item>> toItem = new ArrayList<>(List.of(
		ITEM_QUANDRITE
	));

	@SubscribeEvent
	public static void HandleMigration(MissingMappingsEvent event) {
		for (MissingMappingsEvent.Mapping<Item> m : event.getMappings(ForgeRegistries.ITEMS.getRegistryKey(), MOD_ID)) {
			// Only the path is compared, since getMappings already limits the mappings to the
			// MOD_ID namespace.
			String path = m.getKey().m_135815_();
			nvlLogger.logLine("MissingMappingsEvent-Item", "Path: " + path);
			int i;
			// indexOf gives -1 for an unlisted path, leaving that mapping unhandled. A path listed
			// twice resolves to its first entry.
			if ((i = fromItem.indexOf(path)) > -1) {
				m.remap(toItem.get(i).get());
				nvlLogger.logLine("MissingMappingsEvent-Item", "  Remapped to: " + toItem.get(i).get());
			}
		}
	}

}
