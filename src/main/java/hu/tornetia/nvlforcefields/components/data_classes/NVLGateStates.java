/*
 * Three gate states, each with a name serialized through StringRepresentable and an integer code.
 * getFromInt maps 1 to ACTIVE, 2 to INACTIVE and any other value to NORMAL; getAsInt returns the
 * code.
 */
package hu.tornetia.nvlforcefields.components.data_classes;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

public enum NVLGateStates implements StringRepresentable
{
    NORMAL("normal", 0),
    ACTIVE("active", 1),
    INACTIVE("inactive", 2);

    private final String name;
    private final int fNum;

    NVLGateStates(String n, int num)
    {
        name = n;
        fNum = num;
    }

    public @NotNull String getSerializedName()
    {
        return name;
    }

    public static NVLGateStates getFromInt(int value)
    {
        return ((value == 1) ? ACTIVE : ((value == 2) ? INACTIVE : NORMAL));
    }

    public static int getAsInt(NVLGateStates state)
    {
        return state.fNum;
    }
}
