/*
 * Drives the door controllers through console commands and compares the printed text with expected
 * strings that the helpers assemble. frame places the controller and two column stacks, door
 * renders the expected show output for a given state, and screen strips slot lines from the screen
 * dump. scan runs FFD_Frame_Endpoints.scanFrame on the server against columns placed in a fresh
 * world. list, drawn and wheel exercise NVL_GUI_StringList directly, without the console. Each
 * test begins in a new world, and scan starts another on every call.
 */
package hu.tornetia.nvlforcefields.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hu.tornetia.nvlforcefields.forge.blocks.force_field_door.FFD_Frame_Endpoints;
import hu.tornetia.nvlforcefields.forge.components.gui.NVL_GUI_StringList;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DoorTest {
    /**
     * Door column block id, used both in place commands and in the expected show lines.
     */
    private static final String COLUMN = "nvlforcefields:nvl_block_ffdcolumn";
    /**
     * Exact chat line a player gets when the secure controller refuses them; the last assertion of
     * secureDoorKeepsToItsAccessLists expects it.
     */
    private static final String DENIED = "Access denied: you are not on this door's access list.";

    @BeforeEach
    void start() {
        // A new world per test keeps blocks, access lists and an open screen from one test out of
        // the next.
        ConsoleGame.newWorld();
    }

    /** The known door: the controller with two columns above it at 0 64 0, the facing stack at z 4. */
    private static void frame(String controller) {
        // Three-high stacks at z 0 and z 4 leave cells z 1 to 3 as the gap where field blocks
        // appear, which is why door reports axis=z for every frame part.
        ConsoleGame.run("place 0 64 0 nvlforcefields:" + controller, "place 0 65 0 " + COLUMN, "place 0 66 0 " + COLUMN,
                "place 0 64 4 " + COLUMN, "place 0 65 4 " + COLUMN, "place 0 66 4 " + COLUMN);
    }

    /** What `show 0 64 0 0 66 4` prints: frame parts in this state, field blocks of this look or none, stone at 0 65 2. */
    private static String door(String state, String field, boolean stone) {
        // Output is built in the same order show prints it, y outer and z inner, so the whole
        // string can be compared exactly.
        StringBuilder s = new StringBuilder();
        for (int y = 64; y <= 66; y++) {
            for (int z = 0; z <= 4; z++) {
                String p = "0 " + y + " " + z + " ";
                // Frame cells are the two end columns, and only 0 64 0 is the controller. Light is
                // 0 in state normal and 4 in inactive or active.
                if (z == 0 || z == 4) {
                    s.append(p).append(z == 0 && y == 64 ? "nvlforcefields:nvl_block_ffdcontroller" : COLUMN).append(" [axis=z,state=")
                            .append(state).append("] light=").append(state.equals("normal") ? 0 : 4).append('\n');
                } else if (stone && y == 65 && z == 2) {
                    s.append(p).append("minecraft:stone light=0\n");
                } else if (field != null) {
                    s.append(p).append("nvlforcefields:nvl_block_ffdfield [axis=z,color=").append(field).append("] light=0\n");
                }
            }
        }
        return s.toString();
    }

    private static String show() {
        // Covers exactly the frame box, from the controller to the top of the facing stack.
        return ConsoleGame.run("show 0 64 0 0 66 4");
    }

    /** The button and list lines of the `screen` command. */
    private static String screen() {
        // Slot lines are filtered out and the rest rejoined with newlines but no trailing one, so
        // the expected screen strings in the tests end without a newline.
        return ConsoleGame.run("screen").lines().filter(l -> !l.startsWith("  slot ")).collect(Collectors.joining("\n"));
    }

    @Test
    void doorSetClaimsTheFrameOrSaysInitFailed() {
        frame("nvl_block_ffdcontroller");
        // Pressing Set prints nothing beyond the screen opening, yet it leaves the frame inactive
        // with no field blocks.
        assertEquals("[screen] FFD_Controller_Screen opened\n", ConsoleGame.run("use 0 64 0", "press 0"));
        assertEquals(door("inactive", null, false), show());
        // This second controller has one column above it and no facing stack, so Set must fail:
        // chat gives the reason and the controller stays in state normal with axis x.
        ConsoleGame.run("place 20 64 20 nvlforcefields:nvl_block_ffdcontroller", "place 20 65 20 " + COLUMN);
        assertEquals("[screen] FFD_Controller_Screen opened\n[chat Steve] Door frame init failed: no facing column stack found.\n"
                + "20 64 20 nvlforcefields:nvl_block_ffdcontroller [axis=x,state=normal] light=0\n",
                ConsoleGame.run("use 20 64 20", "press 0", "show 20 64 20 20 64 20"));
    }

    @Test
    void doorOpensClosesIsObstructedAndUnsets() {
        frame("nvl_block_ffdcontroller");
        ConsoleGame.run("use 0 64 0", "press 0");
        // Button 1 opens the door: a start sound and a chat line come first, then white
        // transparent field blocks fill the gap and every frame part turns active.
        assertEquals("[sound] nvlforcefields:forcefield-start 0 64 0\n[chat Steve] Force field activated.\n"
                + door("active", "white,transparent=true", false), ConsoleGame.run("press 1", "show 0 64 0 0 66 4"));
        assertEquals("[sound] nvlforcefields:forcefield-stop 0 64 0\n[chat Steve] Force field deactivated.\n"
                + door("inactive", null, false), ConsoleGame.run("press 1", "show 0 64 0 0 66 4"));
        // Stone in the gap while the door is closed: pressing Open only reports the obstruction
        // and leaves the frame inactive. Unset then returns the frame to normal with the stone
        // untouched.
        ConsoleGame.run("place 0 65 2 minecraft:stone");
        assertEquals("[chat Steve] Something obstructs the door frame.\n" + door("inactive", null, true),
                ConsoleGame.run("press 1", "show 0 64 0 0 66 4"));
        assertEquals(door("normal", null, true), ConsoleGame.run("press 0", "show 0 64 0 0 66 4"));
    }

    @Test
    void doorColourRepaintsTheFieldBlocksStillStanding() {
        frame("nvl_block_ffdcontroller");
        // The stone goes in after the field is open, so it replaces one field block. Slot 3 then
        // repaints only the field blocks still standing, orange and transparent, and leaves the
        // stone.
        ConsoleGame.run("use 0 64 0", "press 0", "press 1", "place 0 65 2 minecraft:stone", "slot 3");
        assertEquals(door("active", "orange,transparent=true", true), show());
        // Slot 20 gives yellow with transparent=false, matching the slot order ForceFieldTest
        // lists, where slots 16 and up are the opaque versions of slots 0 to 15.
        ConsoleGame.run("slot 20");
        assertEquals(door("active", "yellow,transparent=false", true), show());
        // a click outside the window picks no colour
        ConsoleGame.run("click 0 0");
        assertEquals(door("active", "yellow,transparent=false", true), show());
    }

    @Test
    void breakingAClaimedColumnTearsTheDoorDown() {
        frame("nvl_block_ffdcontroller");
        // Creative mode lets the claimed column be broken, and esc closes the screen first, so the
        // break output holds only the stop sound and the break line.
        ConsoleGame.run("mode creative", "use 0 64 0", "press 0", "press 1", "esc");
        assertEquals("[sound] nvlforcefields:forcefield-stop 0 64 0\n[break] 0 65 4 broken\n", ConsoleGame.run("break 0 65 4"));
        // After the tear-down every remaining frame part is back to normal; the replace drops the
        // line of the broken column at 0 65 4.
        assertEquals(door("normal", null, false).replace("0 65 4 " + COLUMN + " [axis=z,state=normal] light=0\n", ""), show());
        // a secure door's column tears its door down the same way
        ConsoleGame.newWorld();
        frame("nvl_block_ffsdcontroller");
        ConsoleGame.run("mode creative", "use 0 64 0", "press 0", "press 1", "esc", "break 0 65 4");
        // Same expectation as above, with the controller id swapped for the secure one.
        assertEquals(door("normal", null, false).replace("0 65 4 " + COLUMN + " [axis=z,state=normal] light=0\n", "")
                .replace("nvl_block_ffdcontroller", "nvl_block_ffsdcontroller"), show());
    }

    @Test
    void secureDoorKeepsToItsAccessLists() {
        // Two players join; the online list then holds Steve and then Alex, with Steve selected.
        ConsoleGame.run("player Alex", "player Steve");
        frame("nvl_block_ffsdcontroller");
        ConsoleGame.run("use 0 64 0");
        // Before Set, the secure screen offers Set and the two Add buttons. Open and both Remove
        // buttons stay inactive while the admin and user lists are empty. Each rows entry gives a
        // row's position; here the rows are 18 apart in y.
        assertEquals(String.join("\n", "screen FFSD_Controller_Screen \"\"", "  button 0 \"Set\" active", "  button 1 \"Open\" inactive",
                "  button 2 \"Remove\" inactive", "  button 3 \"Remove\" inactive", "  button 4 \"Add admin\" active",
                "  button 5 \"Add user\" active", "  list \"Admins\" items=[] selected= rows=[]", "  list \"Users\" items=[] selected= rows=[]",
                "  list \"Online players\" items=[Steve, Alex] selected=Steve rows=[287 106, 287 124]"), screen());
        // Steve becomes admin and user, then Alex (second online row) a user; Steve sets the door
        ConsoleGame.run("press 4", "press 5", "click 262 118", "press 5", "press 0", "esc", "player Alex", "use 0 64 0");
        // Alex is a user but not an admin: only Open is active, so he can open and close the door
        // but cannot unset it or change the lists.
        assertEquals(String.join("\n", "screen FFSD_Controller_Screen \"\"", "  button 0 \"Unset\" inactive", "  button 1 \"Open\" active",
                "  button 2 \"Remove\" inactive", "  button 3 \"Remove\" inactive", "  button 4 \"Add admin\" inactive",
                "  button 5 \"Add user\" inactive", "  list \"Admins\" items=[Steve] selected=Steve rows=[123 106]",
                "  list \"Users\" items=[Steve, Alex] selected=Steve rows=[205 106, 205 124]",
                "  list \"Online players\" items=[Steve, Alex] selected=Steve rows=[287 106, 287 124]"), screen());
        // Alex's press 0 hits the inactive Unset and changes nothing. The two Open presses
        // therefore give a start and then a stop, and the controller ends inactive, still set.
        assertEquals("[sound] nvlforcefields:forcefield-start 0 64 0\n[chat Alex] Force field activated.\n"
                + "[sound] nvlforcefields:forcefield-stop 0 64 0\n[chat Alex] Force field deactivated.\n"
                + "0 64 0 nvlforcefields:nvl_block_ffsdcontroller [axis=z,state=inactive] light=4\n",
                ConsoleGame.run("press 0", "press 1", "press 1", "show 0 64 0 0 64 0"));
        // Steve selects Alex in the users list by the wheel and removes him, then removes himself as admin
        ConsoleGame.run("esc", "player Steve", "use 0 64 0", "scroll 180 100 -1", "press 3", "press 2");
        // Only the two list lines are kept. The wheel step moved the users selection from Steve to
        // Alex before press 3 removed him, and press 2 emptied the admins list.
        assertEquals(String.join("\n", "  list \"Admins\" items=[] selected= rows=[]", "  list \"Users\" items=[Steve] selected=Steve rows=[205 106]"),
                screen().lines().filter(l -> l.startsWith("  list \"Admins") || l.startsWith("  list \"Users")).collect(Collectors.joining("\n")));
        // Alex, no longer a user, gets the denial in chat and no screen opens.
        assertEquals("[screen] closed\n[game] player Alex\n[chat Alex] " + DENIED + "\n", ConsoleGame.run("esc", "player Alex", "use 0 64 0"));
    }

    @Test
    void aListedAdminWhoIsNoUserStillOpensTheScreen() {
        ConsoleGame.run("player Alex", "player Steve");
        frame("nvl_block_ffsdcontroller");
        // Steve becomes admin only, Alex (second online row) the only user
        ConsoleGame.run("use 0 64 0", "press 4", "click 262 118", "press 5", "esc");
        // Steve is in the admins list but not in the users list, and the screen still opens for
        // him.
        assertEquals("[screen] FFSD_Controller_Screen opened\n", ConsoleGame.run("use 0 64 0"));
        // The users list holds Alex alone, which confirms that Steve was added only as admin.
        assertEquals("  list \"Users\" items=[Alex] selected=Alex rows=[205 106]",
                screen().lines().filter(l -> l.startsWith("  list \"Users")).collect(Collectors.joining("\n")));
    }

    @Test
    void doorScreensOpenOnUseFollowTheStateAndCloseOnEscape() {
        frame("nvl_block_ffdcontroller");
        // With the plain controller, the screen shows just the two buttons once the slot lines are
        // dropped.
        assertEquals("[screen] FFD_Controller_Screen opened\n", ConsoleGame.run("use 0 64 0"));
        assertEquals("screen FFD_Controller_Screen \"\"\n  button 0 \"Set\" active\n  button 1 \"Open\" inactive", screen());
        ConsoleGame.run("press 0");
        // After Set, button 0 reads Unset and Open becomes active; after Open, button 1 reads
        // Close.
        assertEquals("screen FFD_Controller_Screen \"\"\n  button 0 \"Unset\" active\n  button 1 \"Open\" active", screen());
        ConsoleGame.run("press 1");
        assertEquals("screen FFD_Controller_Screen \"\"\n  button 0 \"Unset\" active\n  button 1 \"Close\" active", screen());
        // Escape closes the screen, and screen then reports that none is open.
        assertEquals("[screen] closed\nno screen\n", ConsoleGame.run("esc", "screen"));
        // Placing the secure controller at the same spot replaces the plain one. With its access
        // lists empty it opens for Steve, and esc closes it.
        ConsoleGame.run("place 0 64 0 nvlforcefields:nvl_block_ffsdcontroller");
        assertEquals("[screen] FFSD_Controller_Screen opened\n[screen] closed\n", ConsoleGame.run("use 0 64 0", "esc"));
    }

    /** scanFrame from 0 64 0 with door columns at the given places. */
    private static String scan(String... columns) {
        // Every call resets the world, so columns from an earlier scan cannot be found again.
        ConsoleGame.newWorld();
        for (String c : columns) ConsoleGame.run("place " + c + " " + COLUMN);
        FFD_Frame_Endpoints f = new FFD_Frame_Endpoints();
        // Only myPos is set before the scan, which runs as a task on the server's overworld. loc
        // is then printed as up, down, distance and dir.
        f.myPos = new BlockPos(0, 64, 0);
        MinecraftServer.current().execute(() -> f.scanFrame(MinecraftServer.current().overworld()));
        return f.loc.getAsString();
    }

    @Test
    void frameScanFindsTheFacingStack() {
        // Result when no facing stack is found: all zeros and dir down.
        String none = "up:0,down:0,distance:0,dir:down";
        // A stack one block away (z -1) and one ten blocks away both give that result, while
        // distances two and nine are accepted, so the scanned distance runs from 2 to 9. North is
        // toward negative z.
        assertEquals(none, scan("0 65 0", "0 64 -1", "0 65 -1"));
        assertEquals(none, scan("0 65 0", "0 64 -10", "0 65 -10"));
        assertEquals("up:1,down:0,distance:2,dir:north", scan("0 65 0", "0 64 -2", "0 65 -2"));
        assertEquals("up:1,down:0,distance:9,dir:north", scan("0 65 0", "0 64 -9", "0 65 -9"));
        // sides in the order north, south, east, west
        assertEquals("up:1,down:0,distance:5,dir:north", scan("0 65 0", "0 64 5", "0 65 5", "0 64 -5", "0 65 -5"));
        // South at distance 3 wins over east at the same distance, and east at 6 wins over west at
        // 3. The first side in the order that has a stack is taken, not the nearest one.
        assertEquals("up:1,down:0,distance:3,dir:south", scan("0 65 0", "0 64 3", "0 65 3", "3 64 0", "3 65 0"));
        assertEquals("up:1,down:0,distance:6,dir:east", scan("0 65 0", "6 64 0", "6 65 0", "-3 64 0", "-3 65 0"));
        // West is found when it is the only side with a stack.
        assertEquals("up:1,down:0,distance:3,dir:west", scan("0 65 0", "-3 64 0", "-3 65 0"));
        // heights: capped by the controller's own stack, and by the facing one
        assertEquals("up:2,down:1,distance:4,dir:north", scan("0 63 0", "0 65 0", "0 66 0",
                "0 61 -4", "0 62 -4", "0 63 -4", "0 64 -4", "0 65 -4", "0 66 -4", "0 67 -4", "0 68 -4"));
        // Here the facing stack only covers 64 and 65, so up drops to 1 and down to 0, although
        // the controller's stack is taller.
        assertEquals("up:1,down:0,distance:4,dir:north", scan("0 63 0", "0 65 0", "0 66 0", "0 64 -4", "0 65 -4"));
    }

    private static NVL_GUI_StringList list(String... items) {
        // The tests below treat 18 as the row height, since drawn divides by it, and they see at
        // most three rows drawn at once.
        NVL_GUI_StringList l = new NVL_GUI_StringList(0, 0, 72, Component.m_237113_("L"), 3, 18, new Font(), 1.0f);
        // Every item is added in white.
        for (String i : items) l.addItem(i, 0xFFFFFF);
        return l;
    }

    /** What the list draws: its rows' text, the one under the bar in brackets. */
    private static String drawn(NVL_GUI_StringList l) {
        GuiGraphics g = new GuiGraphics();
        // A mouse position of -1 -1 keeps the pointer off every row.
        l.m_88315_(g, -1, -1, 0.0F);
        int bar = -1;
        // The selection bar is the fill exactly 18 high, and y1 / 18 gives its row; for example, a
        // fill at y1 36 marks row 2. If several fills match, the last one counts.
        for (GuiGraphics.Op op : g.ops) if (op.kind().equals("fill") && op.y2() - op.y1() == 18) bar = op.y1() / 18;
        List<String> rows = new ArrayList<>();
        for (GuiGraphics.Op op : g.ops) {
            // Each text op in the bar's row is wrapped in brackets, giving strings such as "a b
            // [c]".
            if (op.kind().equals("text")) rows.add(op.y1() / 18 == bar ? "[" + op.text() + "]" : op.text());
        }
        return String.join(" ", rows);
    }

    private static void wheel(NVL_GUI_StringList l, double delta, int times) {
        // Each call sends one wheel step of delta at point 10 10.
        for (int i = 0; i < times; i++) l.m_6050_(10, 10, delta);
    }

    @Test
    void stringListWheelMovesTheSelectionAndScrollsTheWindow() {
        NVL_GUI_StringList l = list("a", "b", "c", "d", "e");
        // Scrolling up at the first item keeps index 0.
        wheel(l, 1, 1);
        assertEquals(0, l.selectedIndex());
        assertEquals("[a] b c", drawn(l));
        // Two down steps move the bar to c within the unchanged window; the third step scrolls the
        // window one row, to b c d.
        wheel(l, -1, 2);
        assertEquals("a b [c]", drawn(l));
        wheel(l, -1, 1);
        assertEquals("b c [d]", drawn(l));
        // Three more down steps stop at e, the last item, with the window at c d e.
        wheel(l, -1, 3);
        assertEquals("e", l.selectedText());
        assertEquals("c d [e]", drawn(l));
        // Up steps move the bar to the top row and then scroll: two steps put c at the top, one
        // more shows b c d, and further steps stop at a.
        wheel(l, 1, 2);
        assertEquals("[c] d e", drawn(l));
        wheel(l, 1, 1);
        assertEquals("[b] c d", drawn(l));
        wheel(l, 1, 3);
        assertEquals(0, l.selectedIndex());
        assertEquals("[a] b c", drawn(l));
    }

    @Test
    void stringListUpdatesAndClears() {
        NVL_GUI_StringList l = list("a", "b", "c", "d", "e");
        // Four down steps select e, at index 4.
        wheel(l, -1, 4);
        // With e gone, the selection lands on f, the last of the three items; with only a left, it
        // lands on a.
        l.updateItems(new ArrayList<>(List.of("a", "b", "f")));
        assertEquals("f", l.selectedText());
        assertEquals("a b [f]", drawn(l));
        l.updateItems(new ArrayList<>(List.of("a")));
        assertEquals("a", l.selectedText());
        assertEquals("[a]", drawn(l));
        // clear leaves nothing to draw and an empty selectedText; a later list selects its first
        // item again.
        l.clear();
        assertEquals("", l.selectedText());
        assertEquals("", drawn(l));
        l.updateItems(new ArrayList<>(List.of("x")));
        assertEquals("x", l.selectedText());
        // An empty update gives an empty selectedText, as does a list that never had items.
        l.updateItems(new ArrayList<>());
        assertEquals("", l.selectedText());
        assertEquals("", list().selectedText());
    }
}
