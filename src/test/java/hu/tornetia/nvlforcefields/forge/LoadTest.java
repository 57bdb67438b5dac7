/*
 * Checks, in a fresh console world for each test, that the mod registers exactly its expected
 * blocks, items, block entities, menus and sounds, plus its network messages and menu screens, and
 * that it writes its client log. The ids helper reduces a Forge registry to the sorted paths of
 * the mod's own keys, so expected and actual sets compare regardless of registration order. One
 * test compares the creative tab listing printed by the console game. The last test swaps
 * FMLLoader's mod list to show that NVL_Item_Group.register attaches tab listeners only when
 * nvlforcefields comes before nvlother, and it restores the real list afterwards.
 */
package hu.tornetia.nvlforcefields.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hu.tornetia.nvlforcefields.forge.components.NVL_Item_Group;
import hu.tornetia.nvlforcefields.forge.setup.registries.BlockMenu_Registry;
import hu.tornetia.nvlforcefields.forge.setup.registries.Network_Message_Registry;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.fml.loading.LoadingModList;
import net.minecraftforge.fml.loading.moddiscovery.ModInfo;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LoadTest {
    /**
     * The path is relative to the working directory. The last test treats this file as growing and
     * reads only what was appended after it measured the size.
     */
    private static final Path CLIENT_LOG = Path.of("logs/NVL/nvlforcefields_C.txt");
    /**
     * There are eight block ids, and the first test requires each one to also exist as an item
     * with the same id.
     */
    private static final List<String> BLOCKS = List.of("nvl_block_quandrium", "nvl_block_fffield", "nvl_block_ffcolumn",
            "nvl_block_ffcontroller", "nvl_block_ffdfield", "nvl_block_ffdcolumn", "nvl_block_ffdcontroller",
            "nvl_block_ffsdcontroller");
    /**
     * There are sixteen colours, each giving one nvl_item_sheet_ item, so the item registry must
     * hold 8 + 3 + 16 = 27 mod ids.
     */
    private static final List<String> COLOURS = List.of("white", "light_gray", "pink", "orange", "yellow", "lime",
            "light_blue", "magenta", "black", "gray", "red", "brown", "green", "cyan", "blue", "purple");

    @BeforeEach
    void start() {
        // A new world for each test keeps blocks, players and screens from an earlier test from
        // leaking into the next.
        ConsoleGame.newWorld();
    }

    /** The mod's ids (paths) in one registry. */
    private static <V> Set<String> ids(IForgeRegistry<V> registry) {
        // This keeps only the keys whose m_135827_ equals nvlforcefields and collects their
        // m_135815_ into a TreeSet. Keys of other mods are silently ignored, and an empty registry
        // gives an empty set.
        return registry.getValues().stream().map(registry::getKey).filter(k -> k.m_135827_().equals("nvlforcefields"))
                .map(ResourceLocation::m_135815_).collect(Collectors.toCollection(TreeSet::new));
    }

    /**
     * Duplicates in the list collapse and order is dropped, so equality with ids() depends only on
     * membership.
     */
    private static Set<String> sorted(List<String> ids) {
        return new TreeSet<>(ids);
    }

    @Test
    void modLoadsItsContentChannelScreensAndLog() throws IOException {
        assertEquals(sorted(BLOCKS), ids(ForgeRegistries.BLOCKS));
        for (String id : BLOCKS) {
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("nvlforcefields", id));
            // The id is passed as the failure message, so a failing assertion names the block.
            assertTrue(item instanceof BlockItem, id);
            // assertSame requires the very item object the block returns from m_5456_, not merely
            // an equal one.
            assertSame(item, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("nvlforcefields", id)).m_5456_(), id);
        }
        Set<String> items = new TreeSet<>(BLOCKS);
        items.addAll(List.of("nvl_item_logo", "nvl_item_quandrite", "nvl_item_quandrium"));
        for (String c : COLOURS) items.add("nvl_item_sheet_" + c);
        assertEquals(items, ids(ForgeRegistries.ITEMS));

        assertEquals(sorted(List.of("nvl_be_ffcolumn", "nvl_be_ffcontroller", "nvl_be_ffdcolumn", "nvl_be_ffdcontroller",
                "nvl_be_ffsdcontroller")), ids(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(sorted(List.of("nvl_ffcontroller_menu", "nvl_ffdcontroller_menu", "nvl_ffsdcontroller_menu")),
                ids(ForgeRegistries.MENU_TYPES));
        assertEquals(sorted(List.of("forcefield", "forcefield-start", "forcefield-stop")), ids(ForgeRegistries.SOUND_EVENTS));

        // Exactly four network messages are expected, so adding or removing one breaks this count.
        assertEquals(4, Network_Message_Registry.INSTANCE.messageCount());
        // Each of the three menu types needs a bound screen; without one, the stub client's
        // openMenu only prints a warning.
        assertTrue(MenuScreens.bindings().containsKey(BlockMenu_Registry.MENU_FF_CONTROLLER.get()));
        assertTrue(MenuScreens.bindings().containsKey(BlockMenu_Registry.MENU_FFD_CONTROLLER.get()));
        assertTrue(MenuScreens.bindings().containsKey(BlockMenu_Registry.MENU_FFSD_CONTROLLER.get()));

        assertTrue(Files.exists(CLIENT_LOG), CLIENT_LOG.toString());
        // The log must contain the line showing that NVL_Item_Group found the mod itself.
        assertTrue(Files.readString(CLIENT_LOG).contains("NVLItemGroup: Found myself"));
    }

    @Test
    void tabListsTheMarkedBlocksAndItemsOnly() {
        // Six of the eight blocks appear: nvl_block_fffield and nvl_block_ffdfield are absent, as
        // are nvl_item_logo and every sheet item. The text must match exactly, including order and
        // indentation.
        assertEquals("""
                tab nvlforcefields:nvl_tools_tab "NVL Tools"
                  nvlforcefields:nvl_block_quandrium
                  nvlforcefields:nvl_block_ffcolumn
                  nvlforcefields:nvl_block_ffcontroller
                  nvlforcefields:nvl_block_ffdcolumn
                  nvlforcefields:nvl_block_ffdcontroller
                  nvlforcefields:nvl_block_ffsdcontroller
                  nvlforcefields:nvl_item_quandrite
                  nvlforcefields:nvl_item_quandrium
                """, ConsoleGame.run("tab"));
    }

    @Test
    void onlyTheFirstNvlModRegistersTheTab() throws IOException {
        // The real list is kept so the finally block can restore it; otherwise later tests would
        // run against the fake list.
        LoadingModList original = FMLLoader.getLoadingModList();
        try {
            // This is the size before the call, used as the offset so that only lines appended by
            // this register call are searched.
            long logged = Files.size(CLIENT_LOG);
            // Here nvlother precedes nvlforcefields and othermod is never reported, so the log
            // says the tab is already found.
            FMLLoader.setLoadingModList(new LoadingModList(List.of(new ModInfo("othermod"), new ModInfo("nvlother"),
                    new ModInfo("nvlforcefields"))));
            EventBus later = new EventBus();
            NVL_Item_Group.register(later);
            // A new bus that still has no listeners means register attached nothing.
            assertFalse(later.hasListeners());
            String added = Files.readString(CLIENT_LOG).substring((int) logged);
            assertTrue(added.contains("NVLItemGroup: Found:nvlother"), added);
            assertTrue(added.contains("NVLItemGroup: Tab already found. Do not register it again."), added);

            // With the same mods but nvlforcefields ahead of nvlother, register must attach its
            // listeners this time.
            FMLLoader.setLoadingModList(new LoadingModList(List.of(new ModInfo("othermod"), new ModInfo("nvlforcefields"),
                    new ModInfo("nvlother"))));
            EventBus first = new EventBus();
            NVL_Item_Group.register(first);
            assertTrue(first.hasListeners());
        } finally {
            FMLLoader.setLoadingModList(original);
        }
    }
}
