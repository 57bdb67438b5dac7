/*
 * Mutable group of up, down and distance counts plus a direction, which can be copied, reset,
 * written to or read from a nested NBT compound, and printed as text.
 */
package hu.tornetia.nvlforcefields.components.data_classes;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;

public class NVLControllerLocation {
    public int up = 0;
    public int down = 0;
    public int distance = 0;
    public Direction dir = Direction.NORTH;

    public NVLControllerLocation() {
    }

    public NVLControllerLocation(NVLControllerLocation other) {
        this.up = other.up;
        this.down = other.down;
        this.distance = other.distance;
        this.dir = other.dir;
    }

    public void clear() {
        this.up = 0;
        this.down = 0;
        this.distance = 0;
        // Resets the direction to DOWN, not the NORTH a new instance starts with.
        this.dir = Direction.DOWN;
    }

    public void streamToNBT(CompoundTag tag, String prefix) {
        CompoundTag internal = new CompoundTag();
        internal.putInt("u", this.up);
        internal.putInt("d", this.down);
        internal.putInt("l", this.distance);
        internal.putString("f", this.dir.getName());
        // The compound is stored under prefix + "NVLGL", so different prefixes let several
        // locations share one tag, e.g. prefix "a" writes key "aNVLGL".
        tag.put(prefix + "NVLGL", internal);
    }

    /**
     * Returns false if the compound or any of its four keys is missing; keys that are present are
     * still applied, so a false result can leave the object partly updated.
     */
    public boolean streamFromNBT(CompoundTag tag, String prefix) {
        boolean r = true;
        if (tag.contains(prefix + "NVLGL")) {
            CompoundTag internal = tag.getCompound(prefix + "NVLGL");
            if (internal.contains("u")) this.up = internal.getInt("u");
            else r = false;
            if (internal.contains("d")) this.down = internal.getInt("d");
            else r = false;
            if (internal.contains("l")) this.distance = internal.getInt("l");
            else r = false;
            if (internal.contains("f")) this.dir = Direction.byName(internal.getString("f"));
            else r = false;
        } else r = false;
        return r;
    }

    public String getAsString() {
        return "up:" + up + ",down:" + down + ",distance:" + distance + ",dir:" + dir.getName();
    }
}
