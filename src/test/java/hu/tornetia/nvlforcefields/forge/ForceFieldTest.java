/*
 * Drives the plain force field through the console and checks what show, screen and chat print.
 * build places a controller with a two-column chain at x 1 and a facing pair at x 6, then opens
 * the screen. layout, closed and open assemble the expected show output for that layout. onServer
 * runs code directly against the server level. sendFromScreen sends a raw command through the open
 * screen's block entity while capturing standard output. Each test starts in a new world.
 */
package hu.tornetia.nvlforcefields.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hu.tornetia.nvlforcefields.forge.blocks.force_field.FF_Field_Block;
import hu.tornetia.nvlforcefields.forge.blocks.force_field.FF_Node;
import hu.tornetia.nvlforcefields.forge.blocks.force_field.column.FF_Column_Block_Entity;
import hu.tornetia.nvlforcefields.forge.blocks.force_field.controller.FF_Controller_Block_Entity;
import hu.tornetia.nvlforcefields.forge.blocks.force_field.controller.FF_Controller_Screen;
import hu.tornetia.nvlforcefields.forge.components.data_classes.NVL_Colors;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Force field (controller, columns, field blocks) driven through the console. */
class ForceFieldTest {
    /**
     * Block ids for the field, column and controller, used in commands and in expected lines.
     */
    private static final String FF = "nvlforcefields:nvl_block_fffield";
    private static final String COL = "nvlforcefields:nvl_block_ffcolumn";
    private static final String CTRL = "nvlforcefields:nvl_block_ffcontroller";

    @BeforeEach
    void start() {
        ConsoleGame.newWorld();
    }

    /** Controller at 0 64 0, its chain 1 64 0 and 1 65 0, the facing columns 6 64 0 and 6 65 0; screen open. */
    private static String build() {
        // The chain stands next to the controller and the facing pair five blocks further on,
        // leaving x 2 to 5 as the gap. The printed output is returned so a test can check that the
        // screen opened.
        return ConsoleGame.run("place 0 64 0 " + CTRL, "place 1 64 0 " + COL, "place 1 65 0 " + COL,
                "place 6 64 0 " + COL, "place 6 65 0 " + COL, "use 0 64 0");
    }

    private static String field(int x, int y, String color, boolean transparent) {
        return x + " " + y + " 0 " + FF + " [color=" + color + ",transparent=" + transparent + "] light=0\n";
    }

    private static String node(int x, int y, String id, String state) {
        // Light is 0 only in state normal; inactive and active both give 4.
        return x + " " + y + " 0 " + id + " [state=" + state + "] light=" + (state.equals("normal") ? 0 : 4) + "\n";
    }

    /** What `show 0 64 0 6 65 0` prints for the layout of build(); beams of the colour at x 2..5 unless it is null. */
    private static String layout(String ctrl, String chain, String facing, String color, boolean transparent) {
        // Lines follow show's order, x outer and y inner: the controller, the chain, each beam
        // cell at y 64 and 65, then the facing pair.
        StringBuilder s = new StringBuilder(node(0, 64, CTRL, ctrl) + node(1, 64, COL, chain) + node(1, 65, COL, chain));
        for (int x = 2; x <= 5 && color != null; x++) s.append(field(x, 64, color, transparent)).append(field(x, 65, color, transparent));
        return s + node(6, 64, COL, facing) + node(6, 65, COL, facing);
    }

    private static String closed(String state) {
        // The facing columns change state only while the field is open, so in closed layouts they
        // stay normal.
        return layout(state, state, "normal", null, false);
    }

    private static String open(String color, boolean transparent) {
        return layout("active", "active", "active", color, transparent);
    }

    private static String show() {
        return ConsoleGame.run("show 0 64 0 6 65 0");
    }

    /** Runs a world change on the server thread and lets the client take the changes. */
    private static void onServer(java.util.function.Consumer<ServerLevel> action) {
        ServerLevel level = MinecraftServer.current().overworld();
        MinecraftServer.current().execute(() -> action.accept(level));
        Minecraft.m_91087_().runTasks();
    }

    /** Sends a command as the open controller screen does (the server answers at once); returns what was printed. */
    private static String sendFromScreen(String command) {
        // Reaches the controller block entity through the open screen's menu. This throws if the
        // current screen is not an FF_Controller_Screen.
        FF_Controller_Block_Entity be = (FF_Controller_Block_Entity)
                ((FF_Controller_Screen) Minecraft.m_91087_().f_91080_).m_6262_().be;
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Standard output is swapped for a UTF-8 buffer for the call and restored in finally, even
        // if sending throws, so later console output is not lost.
        System.setOut(new PrintStream(buf, true, StandardCharsets.UTF_8));
        try {
            be.sendToServer(command);
            Minecraft.m_91087_().runTasks();
        } finally {
            System.setOut(out);
        }
        return buf.toString(StandardCharsets.UTF_8);
    }

    @Test
    void tooltipsShowTheModLineOnlyOnCreativeItems() {
        // A column's tooltip is its name followed by the mod line with its tint; the logo item's
        // tooltip lacks the mod line entirely.
        assertEquals("  Force Field Column\n  NVL Force Fields #d5f2b6\n", ConsoleGame.run("tooltip " + COL));
        assertTrue(ConsoleGame.run("tooltip nvlforcefields:nvl_item_quandrite").contains("  NVL Force Fields #d5f2b6\n"));
        assertFalse(ConsoleGame.run("tooltip nvlforcefields:nvl_item_logo").contains("NVL Force Fields"));
    }

    @Test
    void setClaimsTheChainAndUnsetReleasesIt() {
        build();
        // Set puts the controller and both chain columns into inactive; a second press 0 unsets
        // them back to normal.
        ConsoleGame.run("press 0");
        assertEquals(closed("inactive"), show());
        ConsoleGame.run("press 0");
        assertEquals(closed("normal"), show());
    }

    @Test
    void openBuildsBeamsThroughWaterAndCloseRemovesThem() {
        // row 66: a stone blocks the gap; row 67: the facing column is 32 blocks away
        ConsoleGame.run("place 1 66 0 " + COL, "place 6 66 0 " + COL, "place 4 66 0 minecraft:stone",
                "place 1 67 0 " + COL, "place 33 67 0 " + COL, "place 3 64 0 minecraft:water");
        build();
        ConsoleGame.run("press 0");
        assertEquals("[sound] nvlforcefields:forcefield-start 0 64 0\n[chat Steve] Force field activated.\n",
                ConsoleGame.run("press 1"));
        // The water at 3 64 0 is replaced by a beam block like the rest of the gap.
        assertEquals(open("white", true), show());
        // Row 66 keeps its stone and its facing column stays normal. In row 67, the column 32
        // blocks away also stays normal, with nothing placed before it.
        assertEquals("4 66 0 minecraft:stone light=0\n" + node(6, 66, COL, "normal"), ConsoleGame.run("show 2 66 0 6 66 0"));
        assertEquals(node(33, 67, COL, "normal"), ConsoleGame.run("show 2 67 0 33 67 0"));

        // a screen whose cached state lags sends "op" while open: it only reports
        assertEquals("[chat Steve] The force field is still open.\n", sendFromScreen("op"));

        // Closing removes the beams and returns the facing pair to normal while the chain stays
        // set. After Unset, a raw op only reports that nothing is set.
        assertEquals("[sound] nvlforcefields:forcefield-stop 0 64 0\n[chat Steve] Force field deactivated.\n",
                ConsoleGame.run("press 1"));
        assertEquals(closed("inactive"), show());
        ConsoleGame.run("press 0");
        assertEquals("[chat Steve] The force field is not set.\n", sendFromScreen("op"));
        assertEquals(closed("normal"), show());
    }

    @Test
    void slotsRepaintAnOpenField() {
        build();
        // Slot 20 gives yellow opaque. Slot 4 is the same colour from the transparent range, so
        // only transparent changes.
        ConsoleGame.run("press 0", "press 1", "slot 20");
        assertEquals(open("yellow", false), show());
        ConsoleGame.run("slot 4");
        assertEquals(open("yellow", true), show());
    }

    @Test
    void redstoneOpensAndClosesByTheSlot32Mode() {
        build();
        String closed = closed("inactive");
        String open = open("white", true);
        // With slot 32 still off, a redstone block beside the controller leaves the field closed.
        ConsoleGame.run("press 0", "place -1 64 0 minecraft:redstone_block");
        assertEquals(closed, show());
        // Each slot 32 click moves the redstone mode on, as the sheet item and label show: off,
        // then on, then inverted.
        ConsoleGame.run("break -1 64 0", "slot 32");
        assertTrue(ConsoleGame.run("screen").contains("  slot 32 nvlforcefields:nvl_item_sheet_green \"Redstone control: on\"\n"));
        ConsoleGame.run("place -1 64 0 minecraft:redstone_block");
        // In on mode, power opens the field and losing it closes the field; inverted mode works
        // the other way round.
        assertEquals(open, show());
        ConsoleGame.run("break -1 64 0");
        assertEquals(closed, show());
        ConsoleGame.run("slot 32");
        assertTrue(ConsoleGame.run("screen").contains("  slot 32 nvlforcefields:nvl_item_sheet_blue \"Redstone control: inverted\"\n"));
        ConsoleGame.run("place -1 64 0 minecraft:redstone_block");
        assertEquals(closed, show());
        ConsoleGame.run("break -1 64 0");
        assertEquals(open, show());
    }

    @Test
    void breakingPartsInCreativeTearsTheFieldDown() {
        build();
        ConsoleGame.run("mode creative", "press 0", "press 1");
        // Breaking the open controller in creative prints the break line, with any screen-closed
        // line stripped. The rest of the chain and the facing pair return to normal with every
        // beam gone; substring drops the controller's own line from the expected layout.
        assertEquals("[break] 0 64 0 broken\n", ConsoleGame.run("break 0 64 0").replace("[screen] closed\n", ""));
        assertEquals(closed("normal").substring(node(0, 64, CTRL, "normal").length()), show());

        // A second build in the same world, still in creative, puts a new controller at 0 64 0.
        build();
        ConsoleGame.run("press 0", "press 1", "break 6 64 0");
        String upperBeam = "";
        for (int x = 2; x <= 5; x++) upperBeam += field(x, 65, "white", true);
        // Losing the lower facing column removes only the y 64 beam; the upper beam and the
        // remaining parts stay active.
        assertEquals(node(0, 64, CTRL, "active") + node(1, 64, COL, "active") + node(1, 65, COL, "active")
                + upperBeam + node(6, 65, COL, "active"), show());
        ConsoleGame.run("break 1 64 0");
        // Breaking the lower chain column releases the upper chain and facing columns and removes
        // the upper beam, yet the controller stays active.
        assertEquals(node(0, 64, CTRL, "active") + node(1, 65, COL, "normal") + node(6, 65, COL, "normal"), show());
        // detached: closing no longer reaches a new column placed where the broken one stood
        ConsoleGame.run("place 1 64 0 " + COL, "press 1");
        // The controller still answers press 1 and goes inactive, but the new column at 1 64 0
        // stays normal.
        assertEquals(node(0, 64, CTRL, "inactive") + node(1, 64, COL, "normal") + node(1, 65, COL, "normal")
                + node(6, 65, COL, "normal"), show());
    }

    @Test
    void setPartsResistMiningAndExplosions() {
        build();
        ConsoleGame.run("press 0", "press 1");
        // Outside creative, the claimed column and a beam block both refuse mining.
        assertEquals("[break] 1 64 0 cannot be mined\n", ConsoleGame.run("break 1 64 0"));
        assertEquals("[break] 3 64 0 cannot be mined\n", ConsoleGame.run("break 3 64 0"));
        ConsoleGame.run("place 0 63 0 " + COL);
        // The explosion destroys only the unclaimed column placed at 0 63 0. The open field
        // survives intact and can still be closed and unset.
        assertEquals("[explosion] 1 blocks destroyed\n", ConsoleGame.run("explode 0 62 0 4"));
        assertEquals("", ConsoleGame.run("show 0 63 0 0 63 0"));
        assertEquals(open("white", true), show());
        ConsoleGame.run("press 1", "press 0");
        assertEquals(closed("normal"), show());
    }

    @Test
    void controllerScreenFollowsTheState() {
        // The screen opening is the last line build prints.
        assertTrue(build().endsWith("[screen] FF_Controller_Screen opened\n"));
        String[] colors = {"white", "light_gray", "pink", "orange", "yellow", "lime", "light_blue", "magenta",
                "black", "gray", "red", "brown", "green", "cyan", "blue", "purple"};
        StringBuilder slots = new StringBuilder();
        // Slots 0 to 15 hold stained glass panes marked transparent, and slots 16 to 31 hold the
        // sheet items marked opaque, in the same colour order; i % 16 picks the colour.
        for (int i = 0; i < 32; i++) {
            String c = colors[i % 16];
            // The display name upper-cases the first letter and turns _g or _b into a space and a
            // capital, so light_gray gives Light Gray and light_blue gives Light Blue.
            String name = Character.toUpperCase(c.charAt(0)) + c.substring(1).replace("_g", " G").replace("_b", " B");
            slots.append("  slot ").append(i).append(i < 16 ? " minecraft:" + c + "_stained_glass_pane \"" + name + " (transparent)\"\n"
                    : " nvlforcefields:nvl_item_sheet_" + c + " \"" + name + " (opaque)\"\n");
        }
        // Slot 32 shows the redstone mode, which is off in a new world.
        slots.append("  slot 32 nvlforcefields:nvl_item_sheet_red \"Redstone control: off\"\n");
        String title = "screen FF_Controller_Screen \"\"\n";
        assertEquals(title + "  button 0 \"Set\" active\n  button 1 \"Open\" inactive\n" + slots, ConsoleGame.run("screen"));
        ConsoleGame.run("press 0");
        assertEquals(title + "  button 0 \"Unset\" active\n  button 1 \"Open\" active\n" + slots, ConsoleGame.run("screen"));
        ConsoleGame.run("press 1");
        // Once the field is open, only the start of the dump is checked.
        assertTrue(ConsoleGame.run("screen").startsWith(title + "  button 0 \"Unset\" active\n  button 1 \"Close\" active\n"));
        assertEquals("[screen] closed\n", ConsoleGame.run("esc"));
        assertEquals("no screen\n", ConsoleGame.run("screen"));
    }

    @Test
    void setClaimsFreeNeighboursUpToDepthFiveAndNeverTheParentSide() {
        // FF_Node.MAX_CHILD_DISTANCE = 6: the controller scans at 1, so columns 1..5 away are claimed
        ConsoleGame.run("place 0 64 0 " + CTRL);
        // Columns stand at x 1 to 7 in one row east of the controller.
        for (int x = 1; x <= 7; x++) ConsoleGame.run("place " + x + " 64 0 " + COL);
        ConsoleGame.run("use 0 64 0", "press 0");
        StringBuilder chain = new StringBuilder();
        // Columns at x 1 to 5 are claimed as inactive; those at 6 and 7 stay normal.
        for (int x = 1; x <= 7; x++) chain.append(node(x, 64, COL, x <= 5 ? "inactive" : "normal"));
        assertEquals(chain.toString(), ConsoleGame.run("show 1 64 0 7 64 0"));

        // A gets its parent on the east, where B stands: B stays free, C on the south is claimed
        BlockPos a = new BlockPos(10, 70, 0);
        // A stands at 10 70 0, B to its east at 11 70 0, and C to its south at 10 70 1.
        ConsoleGame.run("place 10 70 0 " + COL, "place 11 70 0 " + COL, "place 10 70 1 " + COL);
        // Gives A a parent on its east side, directly on the server. This claims A and its other
        // free neighbour, but not the neighbour on the parent side.
        onServer(level -> ((FF_Column_Block_Entity) level.getExistingBlockEntity(a)).relations.setParent(level, a, Direction.EAST, 1));
        assertEquals("10 70 0 " + COL + " [state=inactive] light=4\n10 70 1 " + COL + " [state=inactive] light=4\n"
                + "11 70 0 " + COL + " [state=normal] light=0\n", ConsoleGame.run("show 10 70 0 11 70 1"));
    }

    @Test
    void beamsReachOnlyColumnsTwoTo31BlocksAway() {
        // Probes start at x 20 heading east in rows 80, 82 and 84, with the columns 1, 2 and 31
        // blocks away.
        ConsoleGame.run("place 21 80 0 " + COL, "place 22 82 0 " + COL, "place 51 84 0 " + COL);
        int[] lengths = new int[3];
        onServer(level -> {
            for (int i = 0; i < 3; i++) {
                // Building an NVLFFNodeField places its beam as a side effect, which the show
                // calls below check.
                lengths[i] = new FF_Node.NVLFFNodeField(level, new BlockPos(20, 80 + 2 * i, 0), Direction.EAST,
                        FF_Field_Block.getState(NVL_Colors.WHITE, true)).length;
            }
        });
        // A column at distance 1 gives length 0, distance 2 gives 2, and distance 31 gives 31.
        assertEquals("[0, 2, 31]", java.util.Arrays.toString(lengths));
        // At distance 1 nothing is placed and the column stays normal. At distance 2, one beam
        // block fills x 21 and the column turns active.
        assertEquals("21 80 0 " + COL + " [state=normal] light=0\n", ConsoleGame.run("show 20 80 0 22 80 0"));
        assertEquals("21 82 0 " + FF + " [color=white,transparent=true] light=0\n22 82 0 " + COL + " [state=active] light=4\n",
                ConsoleGame.run("show 20 82 0 22 82 0"));
        String far = ConsoleGame.run("show 21 84 0 51 84 0");
        // 31 lines: beam blocks at x 21 to 50, one fewer than the length, plus the active column
        // at 51.
        assertEquals(31, far.lines().count());
        assertTrue(far.endsWith("51 84 0 " + COL + " [state=active] light=4\n"), far);
    }
}
