/*
 * Sixteen colors, each with a lowercase name and an integer code equal to its position; getFromInt
 * maps a stored integer back to a color through the COLORS array, falling back to WHITE.
 */
package hu.tornetia.nvlforcefields.forge.components.data_classes;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

/**
 * enum with colors for forcefield color switching
 */
public enum NVL_Colors implements StringRepresentable {
    WHITE("white", 0), LIGHT_GRAY("light_gray", 1), PINK("pink", 2), ORANGE("orange", 3), YELLOW("yellow", 4),
    LIME("lime", 5), LIGHT_BLUE("light_blue", 6), MAGENTA("magenta", 7), BLACK("black", 8), GRAY("gray", 9),
    RED("red", 10), BROWN("brown", 11), GREEN("green", 12), CYAN("cyan", 13), BLUE("blue", 14), PURPLE("purple", 15),;

    /**
     * Listed in code order so COLORS[i].code equals i, which getFromInt relies on.
     */
    public static final NVL_Colors[] COLORS = { WHITE, LIGHT_GRAY, PINK, ORANGE, YELLOW, LIME, LIGHT_BLUE, MAGENTA,
            BLACK, GRAY, RED, BROWN, GREEN, CYAN, BLUE, PURPLE };

    private final String name;
    public final int code;

    NVL_Colors(String n, int c) {
        name = n;
        code = c;
    }

    @Override
    public @NotNull String m_7912_() {
        return name;
    }

    public int getAsInt() {
        return code;
    }

    public static NVL_Colors getFromInt(int index) {
        // For example, 15 gives PURPLE, while 16 or -1 gives WHITE.
        return (index > -1 && index < COLORS.length ? COLORS[index] : NVL_Colors.WHITE);
    }
}
