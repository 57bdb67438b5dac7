// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: the six directions, in the game's data-value order.
package net.minecraft.core;

import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN("down", 0, -1, 0, Axis.Y), UP("up", 0, 1, 0, Axis.Y), NORTH("north", 0, 0, -1, Axis.Z),
    SOUTH("south", 0, 0, 1, Axis.Z), WEST("west", -1, 0, 0, Axis.X), EAST("east", 1, 0, 0, Axis.X);

    private final String name;
    private final int dx;
    private final int dy;
    private final int dz;
    private final Axis axis;

    Direction(String name, int dx, int dy, int dz, Axis axis) {
        this.name = name;
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
        this.axis = axis;
    }

    public static Direction m_122376_(int value) {
        return values()[Math.abs(value % 6)];
    }

    public int m_122411_() {
        return ordinal();
    }

    public Direction m_122424_() {
        return values()[ordinal() ^ 1];
    }

    public Axis m_122434_() {
        return axis;
    }

    public String m_122433_() {
        return name;
    }

    public static Direction m_122402_(String name) {
        for (Direction d : values()) {
            if (d.name.equals(name)) return d;
        }
        return null;
    }

    public int getStepX() {
        return dx;
    }

    public int getStepY() {
        return dy;
    }

    public int getStepZ() {
        return dz;
    }

    @Override
    public String m_7912_() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    public enum Axis implements StringRepresentable {
        X("x"), Y("y"), Z("z");

        private final String name;

        Axis(String name) {
            this.name = name;
        }

        @Override
        public String m_7912_() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
