package hu.tornetia.nvlforcefields.forge;

import net.minecraft.client.main.Main;

/**
 * Test helper: the game started as README's start command starts it (the mod loaded once per
 * JVM), with a fresh world per test, driven through the console commands a player types.
 */
public final class ConsoleGame {
    private ConsoleGame() {
    }

    /** Loads the mod if needed and starts a new world with Steve. */
    public static void newWorld() {
        Main.boot();
    }

    /** Runs the commands in order and returns all they printed. */
    public static String run(String... commands) {
        StringBuilder out = new StringBuilder();
        for (String c : commands) out.append(Main.command(c));
        return out.toString();
    }
}
