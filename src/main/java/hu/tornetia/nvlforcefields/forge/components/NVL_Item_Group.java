/*
 * Decides whether this mod should own the shared creative tab, and later reports which mod with an
 * "nvl" prefix ended up owning one. CREATIVE_MODE_TAB holds the single "nvl_tools_tab" entry. That
 * entry only reaches the game if register attaches the deferred register to the event bus, which
 * happens only when nvlforcefields is the first "nvl" mod in the loading list. findTab walks the
 * built tabs and stores the matching creator mod id in tabFound.
 */
package hu.tornetia.nvlforcefields.forge.components;

import hu.tornetia.nvlforcefields.forge.setup.NVLConfig;
import hu.tornetia.nvlforcefields.forge.setup.registries.Item_Registry;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.fml.loading.LoadingModList;
import net.minecraftforge.fml.loading.moddiscovery.ModInfo;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@SuppressWarnings({"DataFlowIssue"})
public class NVL_Item_Group {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TAB
            = DeferredRegister.create( Registries.f_279569_,"nvlforcefields");

    // Nothing inside this lambda is built until the deferred register creates the entry, so
    // ITEM_LOGO is not read when the class loads.
    public static final RegistryObject<CreativeModeTab> NVL_TAB = CREATIVE_MODE_TAB.register(
                "nvl_tools_tab",
                () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(Item_Registry.ITEM_LOGO.get()))
                    .m_257941_(Component.m_237115_("item_group.nvlforcefields.nvl_tools_tab"))
                    .m_257652_());

    // Keeps its initial value until findTab sees a matching tab; if several tabs match, the last
    // one seen wins.
    public static String tabFound = "";

    // Only the first loaded "nvl" mod registers the shared creative tab
    public static void register(IEventBus eventBus){

        boolean found = false;
        boolean register = false;

        LoadingModList modList = FMLLoader.getLoadingModList();
        List<ModInfo> mods = modList.getMods();
        for (ModInfo mod: mods){
            // The !found check lets only the first "nvl" id count. Later ids, including
            // nvlforcefields itself when it is not first, are skipped, so register stays false.
            if (mod.getModId().startsWith("nvl") && !found){
                if (!mod.getModId().equals("nvlforcefields")){
                    NVLConfig.nvlLogger.logLine("NVLItemGroup","Found:"+mod.getModId());
                } else {
                    NVLConfig.nvlLogger.logLine("NVLItemGroup","Found myself");
                    register = true;
                }
                found = true;
            }
        }

        if (register){
            NVLConfig.nvlLogger.logLine("NVLItemGroup","Registering creative tab");
            // Attaching to the bus is the only step that makes NVL_TAB exist; when this branch is
            // skipped, NVL_TAB stays declared but is never registered.
            CREATIVE_MODE_TAB.register(eventBus);
        } else {
            NVLConfig.nvlLogger.logLine("NVLItemGroup","Tab already found. Do not register it again.");
        }
    }

    public static void findTab(){
        for(CreativeModeTab mt:CreativeModeTabs.m_257478_()){
            String mid = mt.m_40787_().m_41720_().getCreatorModId(mt.m_40787_());
            // Tabs whose creator mod id is null are skipped, so the startsWith call never sees a
            // null.
            if (mid != null && mid.startsWith("nvl")){
                tabFound = mid;
                NVLConfig.nvlLogger.logLine("NVLItemGroup","ItemGroup found: "+mt+":"+mid);
            }
        }
    }
}
