package hu.tornetia.nvlforcefields.forge.components.data_classes;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

/**
 * Simple class that indicates if a spare part of force field is normal or
 * active or inactive
 */
public enum NVL_Active_States implements StringRepresentable {
    /**
     * These numbers must stay in step with getFromInt, so that getFromInt(getAsInt(s)) returns s
     * for all three states.
     */
    NORMAL("normal", 0), ACTIVE("active", 1), INACTIVE("inactive", 2),;

    private final String name;
    private final int fNum;

    NVL_Active_States(String n, int num) {
        name = n;
        fNum = num;
    }

    @Override
    public @NotNull String m_7912_() {
        return name;
    }

    /**
     * Simple method that returns a NVL_Active_States enum based on the value of the integer passed as parameter.
     * @param value int. The integer value to convert.
     * @return NVL_Active_States. The NVL_Active_States enum corresponding to the integer value passed as parameter. If the value is 1, ACTIVE is returned. If the value is 2, INACTIVE is returned. Otherwise, NORMAL is returned.
     */
    public static NVL_Active_States getFromInt(int value) {
        // Any value other than 1 or 2, including negatives, maps to NORMAL, so unknown stored
        // numbers fall back instead of failing.
        return value == 1 ? NVL_Active_States.ACTIVE : (value == 2 ? NVL_Active_States.INACTIVE : NVL_Active_States.NORMAL);
    }

    /**
     * Simple method that returns the integer value of the NVL_Active_States enum passed as parameter.
     * @param state NVL_Active_States. The NVL_Active_States enum to convert to integer value.
     * @return int. The integer value of the NVL_Active_States enum passed as parameter. If the enum is NORMAL, 0 is returned. If the enum is ACTIVE, 1 is returned. If the enum is INACTIVE, 2 is returned.
     */
    public static int getAsInt(NVL_Active_States state) {
        // A null state throws NullPointerException here.
        return state.fNum;
    }
}
