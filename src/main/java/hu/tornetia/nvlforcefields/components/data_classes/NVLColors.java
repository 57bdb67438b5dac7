/*
 * Lists sixteen colors, each with a lowercase serialized name and an integer code from 0 to 15
 * equal to its declaration position, and maps codes back to colors.
 */
package hu.tornetia.nvlforcefields.components.data_classes;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

public enum NVLColors implements StringRepresentable {
    WHITE("white", 0),
    LIGHT_GRAY("light_gray", 1),
    PINK("pink", 2),
    ORANGE("orange", 3),
    YELLOW("yellow", 4),
    LIME("lime", 5),
    LIGHT_BLUE("light_blue", 6),
    MAGENTA("magenta", 7),
    BLACK("black", 8),
    GRAY("gray", 9),
    RED("red", 10),
    BROWN("brown", 11),
    GREEN("green", 12),
    CYAN("cyan", 13),
    BLUE("blue", 14),
    PURPLE("purple", 15);

    /**
     * Ordered by code, so COLORS[c].code == c for each c from 0 to 15.
     */
    public static final NVLColors[] COLORS = {WHITE, LIGHT_GRAY, PINK, ORANGE, YELLOW, LIME, LIGHT_BLUE, MAGENTA,
            BLACK, GRAY, RED, BROWN, GREEN, CYAN, BLUE, PURPLE};

    private final String name;
    public final int code;

    NVLColors(String n, int c) {
        this.name = n;
        this.code = c;
    }

    @Override
    public @NotNull String getSerializedName() {
        return name;
    }

    public int getAsInt() {
        return code;
    }

    public static NVLColors getFromInt(int index) {
        // Out-of-range codes fall back to WHITE: getFromInt(10) gives RED, while -1 or 16 give
        // WHITE.
        return (index > -1 && index < COLORS.length) ? COLORS[index] : WHITE;
    }
}
