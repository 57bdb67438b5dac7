/*
 * Drives the console game through commands to build a force field, a door and a secure door, saves
 * the world to a per-test temporary file and reloads it. It then checks that block states, links,
 * colour, redstone mode, frames and access lists behave as they did before. Another test loads a
 * hand-written save containing a renamed item and an unknown item, checking remapping, dropping
 * and the server log. The NBT tests build tags by hand and read them through FF_Node and
 * NVL_Controller_Location, checking round trips and what a partial or absent tag leaves behind.
 * Each test starts from ConsoleGame.newWorld, so no world state carries over between tests.
 */
package hu.tornetia.nvlforcefields.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hu.tornetia.nvlforcefields.forge.blocks.force_field.FF_Node;
import hu.tornetia.nvlforcefields.forge.blocks.force_field_door.FFD_Frame_Endpoints.NVL_Controller_Location;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Save and reload, old item names, and the NBT rules they rest on. */
class SaveLoadTest {
    /**
     * This prefix is followed by a block id suffix, such as ffcolumn, to form a full registry id.
     */
    private static final String FF = "nvlforcefields:nvl_block_";

    /**
     * JUnit gives each test its own new directory and removes it afterwards, so save files never
     * collide between tests.
     */
    @TempDir
    Path dir;

    @BeforeEach
    void start() {
        ConsoleGame.newWorld();
    }

    /**
     * Joins with newlines and adds a trailing one, which matches the output of show; for example,
     * lines("a", "b") gives "a\nb\n".
     */
    private static String lines(String... ls) {
        return String.join("\n", ls) + "\n";
    }

    @Test
    void savedWorldReloadsWithStatesLinksColourRedstoneFramesAndAccessLists() {
        String file = dir.resolve("world.txt").toString();
        // The force field controller sits at x 0, with column pairs at x 1 and x 6, both at
        // heights 64 and 65. The door is at x 10 and the secure door at x 20, each with columns
        // spanning z 0 to 4. Player Steve is switched in last, so he is the one using the secure
        // door's screen.
        ConsoleGame.run(
                "place 0 64 0 " + FF + "ffcontroller", "place 1 64 0 " + FF + "ffcolumn", "place 1 65 0 " + FF + "ffcolumn",
                "place 6 64 0 " + FF + "ffcolumn", "place 6 65 0 " + FF + "ffcolumn",
                "use 0 64 0", "press 0", "press 1", "slot 20", "slot 32", "esc",
                "place 10 64 0 " + FF + "ffdcontroller", "place 10 65 0 " + FF + "ffdcolumn",
                "place 10 64 4 " + FF + "ffdcolumn", "place 10 65 4 " + FF + "ffdcolumn",
                "use 10 64 0", "press 0", "esc",
                "player Alex", "player Steve",
                "place 20 64 0 " + FF + "ffsdcontroller", "place 20 65 0 " + FF + "ffdcolumn",
                "place 20 64 4 " + FF + "ffdcolumn", "place 20 65 4 " + FF + "ffdcolumn",
                "use 20 64 0", "press 0");
        // The online list shows Steve before Alex, with Steve selected, and its rows are 18 pixels
        // apart (106 and 124).
        assertTrue(ConsoleGame.run("screen").contains("  list \"Online players\" items=[Steve, Alex] selected=Steve rows=[287 106, 287 124]\n"));
        // Together with the later Alex and Steve checks, these presses leave only Steve on both
        // access lists of the secure door.
        ConsoleGame.run("press 5", "press 4", "esc");
        String field = ConsoleGame.run("show 0 64 0 6 65 0");
        // This snapshot spans all three builds, from 0 64 0 to 20 65 4, and is compared verbatim
        // after the reload.
        String before = ConsoleGame.run("show 0 64 0 20 65 4");
        // The first cell between the columns is a yellow, opaque field block, which confirms the
        // colour chosen in the menu before saving.
        assertTrue(field.contains("2 64 0 " + FF + "fffield [color=yellow,transparent=false] light=0\n"), field);
        assertEquals("[save] " + file + "\n", ConsoleGame.run("save " + file));

        // endsWith is used because loading can print other lines before its own confirmation.
        assertTrue(ConsoleGame.run("load " + file).endsWith("[load] " + file + "\n"));
        // An identical listing means every block state and light value came back exactly as saved.
        assertEquals(before, ConsoleGame.run("show 0 64 0 20 65 4"));

        // force field: redstone mode kept, closes, re-opens through the loaded links in the saved colour
        ConsoleGame.run("use 0 64 0");
        // The green sheet in slot 32 shows that redstone control stayed on through the reload.
        assertTrue(ConsoleGame.run("screen").contains("  slot 32 nvlforcefields:nvl_item_sheet_green \"Redstone control: on\"\n"));
        assertTrue(ConsoleGame.run("press 1").contains("[chat Steve] Force field deactivated.\n"));
        // Deactivating removes all field blocks. The x 1 columns and the controller turn inactive
        // with light 4, while the far columns at x 6 return to normal with light 0.
        assertEquals(lines(
                "0 64 0 " + FF + "ffcontroller [state=inactive] light=4",
                "1 64 0 " + FF + "ffcolumn [state=inactive] light=4",
                "1 65 0 " + FF + "ffcolumn [state=inactive] light=4",
                "6 64 0 " + FF + "ffcolumn [state=normal] light=0",
                "6 65 0 " + FF + "ffcolumn [state=normal] light=0"), ConsoleGame.run("show 0 64 0 6 65 0"));
        assertTrue(ConsoleGame.run("press 1").contains("[chat Steve] Force field activated.\n"));
        // Reactivating rebuilds exactly the pre-save field, which can only happen if the column
        // links were loaded.
        assertEquals(field, ConsoleGame.run("show 0 64 0 6 65 0"));
        ConsoleGame.run("mode creative");
        // Creative mode is needed for break; removing the lower far column should clear only the
        // beam that ended on it.
        assertEquals("[break] 6 64 0 broken\n", ConsoleGame.run("break 6 64 0"));
        // Only the y 65 beam remains, cells 2 to 5, so eight lines are shown where the full field
        // had more.
        assertEquals(lines(
                "0 64 0 " + FF + "ffcontroller [state=active] light=4",
                "1 64 0 " + FF + "ffcolumn [state=active] light=4",
                "1 65 0 " + FF + "ffcolumn [state=active] light=4",
                "2 65 0 " + FF + "fffield [color=yellow,transparent=false] light=0",
                "3 65 0 " + FF + "fffield [color=yellow,transparent=false] light=0",
                "4 65 0 " + FF + "fffield [color=yellow,transparent=false] light=0",
                "5 65 0 " + FF + "fffield [color=yellow,transparent=false] light=0",
                "6 65 0 " + FF + "ffcolumn [state=active] light=4"), ConsoleGame.run("show 0 64 0 6 65 0"));
        // Press 1 turns the field off and press 0 unsets the frame, which leaves every remaining
        // block normal with light 0.
        ConsoleGame.run("press 1", "press 0", "esc", "mode survival");
        assertEquals(lines(
                "0 64 0 " + FF + "ffcontroller [state=normal] light=0",
                "1 64 0 " + FF + "ffcolumn [state=normal] light=0",
                "1 65 0 " + FF + "ffcolumn [state=normal] light=0",
                "6 65 0 " + FF + "ffcolumn [state=normal] light=0"), ConsoleGame.run("show 0 64 0 6 65 0"));

        // door: the loaded frame opens, closes and unsets
        ConsoleGame.run("use 10 64 0", "press 1");
        String door = ConsoleGame.run("show 10 64 0 10 65 4");
        // The door fills x 10 along z with white, transparent field blocks, because its colour was
        // never changed.
        assertTrue(door.contains("10 65 2 " + FF + "ffdfield [axis=z,color=white,transparent=true] light=0\n"), door);
        assertTrue(door.contains("10 64 4 " + FF + "ffdcolumn [axis=z,state=active] light=4\n"), door);
        ConsoleGame.run("press 1", "press 0", "esc");
        // After closing and unsetting, only the four columns and the controller remain, all normal
        // with light 0.
        assertEquals(lines(
                "10 64 0 " + FF + "ffdcontroller [axis=z,state=normal] light=0",
                "10 64 4 " + FF + "ffdcolumn [axis=z,state=normal] light=0",
                "10 65 0 " + FF + "ffdcolumn [axis=z,state=normal] light=0",
                "10 65 4 " + FF + "ffdcolumn [axis=z,state=normal] light=0"), ConsoleGame.run("show 10 64 0 10 65 4"));

        // secure door: the loaded access lists still refuse Alex and let Steve in
        assertEquals("[game] player Alex\n[chat Alex] Access denied: you are not on this door's access list.\n",
                ConsoleGame.run("player Alex", "use 20 64 0"));
        ConsoleGame.run("player Steve", "use 20 64 0");
        String screen = ConsoleGame.run("screen");
        // Each list holds Steve alone and has him selected, with its row placed at a different x
        // (123 and 205).
        assertTrue(screen.contains("  list \"Admins\" items=[Steve] selected=Steve rows=[123 106]\n  list \"Users\" items=[Steve] selected=Steve rows=[205 106]\n"), screen);
        assertTrue(ConsoleGame.run("press 1").contains("[chat Steve] Force field activated.\n"));
        // The secure door's field appears at z 2, between its columns.
        assertTrue(ConsoleGame.run("show 20 64 2 20 64 2").contains("20 64 2 " + FF + "ffdfield"));
    }

    @Test
    void aReloadedOpenFieldStillClearsTheBeamsEndingAtABrokenColumn() {
        String file = dir.resolve("open.txt").toString();
        ConsoleGame.run("place 0 64 0 " + FF + "ffcontroller", "place 1 64 0 " + FF + "ffcolumn", "place 1 65 0 " + FF + "ffcolumn",
                "place 6 64 0 " + FF + "ffcolumn", "place 6 65 0 " + FF + "ffcolumn", "use 0 64 0", "press 0", "press 1", "esc",
                "save " + file, "load " + file, "mode creative");
        assertEquals("[break] 6 64 0 broken\n", ConsoleGame.run("break 6 64 0"));
        // An empty listing means the beam cells from 2 to 5 at y 64 are gone, as is the broken
        // column at 6 64 0.
        assertEquals("", ConsoleGame.run("show 2 64 0 6 64 0"));
        // The upper far column keeps its active state, because only the lower beam ended at the
        // broken block.
        assertEquals("6 65 0 " + FF + "ffcolumn [state=active] light=4\n", ConsoleGame.run("show 6 65 0 6 65 0"));
    }

    @Test
    void oldQuandritLoadsAsQuandriteAndUnknownIdsAreDropped() throws Exception {
        Path file = dir.resolve("old.txt");
        // The hand-written save gives Steve three of an old item id and one item id that no
        // registry knows.
        Files.writeString(file, lines("player Steve survival",
                "item Steve nvlforcefields:nvl_item_quandrit 3",
                "item Steve nvlforcefields:nvl_item_gone 1"));
        String out = ConsoleGame.run("load " + file);
        assertTrue(out.contains("[load] nvlforcefields:nvl_item_quandrit remapped to nvlforcefields:nvl_item_quandrite\n"), out);
        assertTrue(out.contains("[warn] nvlforcefields:nvl_item_gone is in no registry: dropped\n"), out);
        // The remapped stack keeps its count of 3, and the dropped item leaves no inventory line.
        assertEquals("  nvlforcefields:nvl_item_quandrite 3\n", ConsoleGame.run("inv"));
        // The server log, not the client one, records each missing mapping and the target of each
        // remap.
        String log = Files.readString(Path.of("logs/NVL/nvlforcefields_S.txt"));
        assertTrue(log.contains("MissingMappingsEvent-Item: Path: nvl_item_quandrit\n"), log);
        assertTrue(log.contains("MissingMappingsEvent-Item:   Remapped to: nvl_item_quandrite\n"), log);
        assertTrue(log.contains("MissingMappingsEvent-Item: Path: nvl_item_gone\n"), log);
    }

    @Test
    void nodeAndFrameLocationSurviveAnNbtRoundTrip() {
        // This builds the tag FF_Node reads by hand. Each list is stored as a count key (cc, fc,
        // sc) followed by indexed entries c0, f0 and s0. Directions are stored as the int given by
        // m_122411_, and the source position as the long given by m_121878_.
        CompoundTag c0 = new CompoundTag();
        c0.m_128405_("d", Direction.UP.m_122411_());
        CompoundTag f0 = new CompoundTag();
        f0.m_128405_("d", Direction.EAST.m_122411_());
        f0.m_128405_("l", 5);
        CompoundTag info = new CompoundTag();
        info.m_128405_("cc", 1);
        info.m_128365_("c0", c0);
        info.m_128405_("fc", 1);
        info.m_128365_("f0", f0);
        info.m_128405_("sc", 1);
        info.m_128356_("s0", new BlockPos(-3, 70, 12).m_121878_());
        info.m_128405_("p", Direction.WEST.m_122411_());
        CompoundTag saved = new CompoundTag();
        saved.m_128365_("nvlforcefieldsffn", info);

        FF_Node node = new FF_Node();
        node.loadFromNBT(saved);
        // The node has links after loading, so it is not free.
        assertFalse(node.isFree());
        assertEquals(Direction.UP, node.childList.get(0).dir);
        assertEquals(Direction.EAST, node.fields.get(0).dir);
        assertEquals(5, node.fields.get(0).length);
        assertEquals(List.of(new BlockPos(-3, 70, 12)), node.sourcePoints);
        CompoundTag again = new CompoundTag();
        node.saveToNBT(again);
        // CompoundTag equality compares contents, so this passes only if saving writes back the
        // same keys and values that were loaded.
        assertEquals(saved, again);

        NVL_Controller_Location loc = new NVL_Controller_Location();
        loc.up = 2;
        loc.down = 1;
        loc.distance = 4;
        loc.dir = Direction.SOUTH;
        CompoundTag tag = new CompoundTag();
        // The prefix x_ must match on loading; a different prefix finds nothing, as the next test
        // shows.
        loc.SaveToNBT(tag, "x_");
        NVL_Controller_Location back = new NVL_Controller_Location();
        // Loading returns true when every expected value is present in the tag.
        assertTrue(back.LoadFromNBT(tag, "x_"));
        assertEquals("up:2,down:1,distance:4,dir:south", back.getAsString());
    }

    @Test
    void frameLocationLoadReportsMissingKeysAndTags() {
        // The inner tag holds u, d and l but no direction, under the key x_NVLGL.
        CompoundTag internal = new CompoundTag();
        internal.m_128405_("u", 3);
        internal.m_128405_("d", 1);
        internal.m_128405_("l", 6);
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("x_NVLGL", internal);
        NVL_Controller_Location loc = new NVL_Controller_Location();
        // A missing direction makes loading report false, yet the three values present are still
        // read and the direction stays north.
        assertFalse(loc.LoadFromNBT(tag, "x_"));
        assertEquals("up:3,down:1,distance:6,dir:north", loc.getAsString());

        NVL_Controller_Location empty = new NVL_Controller_Location();
        // With the prefix y_ no tag is found, so loading returns false and every field keeps its
        // default of zero and north.
        assertFalse(empty.LoadFromNBT(tag, "y_"));
        assertEquals("up:0,down:0,distance:0,dir:north", empty.getAsString());
    }
}
