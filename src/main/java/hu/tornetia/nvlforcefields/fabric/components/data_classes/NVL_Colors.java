/*
 * Sixteen named colours, each with a name string and a code equal to its position in COLORS, from
 * WHITE at 0 to PURPLE at 15.
 */
package hu.tornetia.nvlforcefields.fabric.components.data_classes;

import net.minecraft.class_3542;

import org.jetbrains.annotations.NotNull;

public enum NVL_Colors implements class_3542 {
    WHITE("white",0),
    LIGHT_GRAY("light_gray",1),
    PINK("pink",2),
    ORANGE("orange",3),
    YELLOW("yellow",4),
    LIME("lime",5),
    LIGHT_BLUE("light_blue",6),
    MAGENTA("magenta",7),
    BLACK("black",8),
    GRAY("gray",9),
    RED("red",10),
    BROWN("brown",11),
    GREEN("green",12),
    CYAN("cyan",13),
    BLUE("blue",14),
    PURPLE("purple",15);

    private final String name;
    public final int code;
    NVL_Colors(String n,int c){
        this.name = n;
        this.code = c;
    }
    @Override
    public @NotNull String method_15434() {
        return this.name;
    }
    /**
     * Listed in code order, so COLORS[c.code] is c for every constant, which getFromInt relies on.
     */
    public static final NVL_Colors[] COLORS = { WHITE, LIGHT_GRAY, PINK, ORANGE, YELLOW, LIME, LIGHT_BLUE, MAGENTA,
                          BLACK, GRAY, RED, BROWN, GREEN, CYAN, BLUE, PURPLE };
    public int getAsInt(){
        return code;
    }
    public static NVL_Colors getFromInt(int i){
        // Any index outside 0 to 15, such as -1 or 16, falls back to WHITE.
        return (i > -1 && i < COLORS.length) ? COLORS[i] : WHITE;
    }
}
