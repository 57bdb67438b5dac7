// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: maths helpers.
package net.minecraft.util;

public class Mth {
    public static double m_14139_(double delta, double start, double end) {
        return start + delta * (end - start);
    }
}
