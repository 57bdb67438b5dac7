// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: game utilities.
package net.minecraft;

public class Util {
    public static long m_137550_() {
        return System.nanoTime() / 1000000L;
    }
}
