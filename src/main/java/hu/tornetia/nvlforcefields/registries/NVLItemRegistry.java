/*
 * Creates the mod's two items and registers them with Forge: Load fills a static list, and
 * registerItems then walks it in order.
 */
package hu.tornetia.nvlforcefields.registries;

import hu.tornetia.nvlforcefields.common.NVLCommonFunctions;
import hu.tornetia.nvlforcefields.common.NVLItem;
import hu.tornetia.nvlforcefields.items.NVLItemForceFieldTuner;
import hu.tornetia.nvlforcefields.items.NVLItemLogo;

import java.util.ArrayList;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class NVLItemRegistry {
    private NVLCommonFunctions logger;

    /**
     * The list is static and is never cleared, so each Load call appends another pair of items.
     */
    public static ArrayList<NVLItem> NVLItemList = new ArrayList<>();

    // ITEMS
    public static NVLItemLogo NVLItemLogo;
    public static NVLItemForceFieldTuner NVLFFTuner;

    public NVLItemRegistry(NVLCommonFunctions common) {
        this.logger = common;
    }

    protected void logLine(String msg) {
        logger.logLine(this.getClass().getSimpleName(), msg);
    }

    public void Load() {
        NVLItemLogo = new NVLItemLogo(logger);
        NVLItemList.add(NVLItemLogo);

        NVLFFTuner = new NVLItemForceFieldTuner(logger);
        NVLItemList.add(NVLFFTuner);

    }


    /**
     * Load must have run first, since an empty list registers nothing. A creative tab is set only
     * when the tab is non-null, the code runs on the client side and the item asks for one, and
     * each item's registry name comes from getMyName.
     */
    public void registerItems(RegistryEvent.Register<Item> event, CreativeTabs tab) {
        for (NVLItem i : NVLItemList) {
            if (tab != null && FMLCommonHandler.instance().getEffectiveSide().isClient() && i.getRegisterCreativeTab()) {
                i.func_77637_a(tab);
            }
            i.setRegistryName(i.getMyName());
            event.getRegistry().register(i);
        }
    }



}
