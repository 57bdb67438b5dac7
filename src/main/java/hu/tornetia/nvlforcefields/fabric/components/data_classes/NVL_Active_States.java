/*
 * Three states, each carrying a name, a stored integer and a light level of 0, 13 or 8. getFromInt
 * maps any integer other than 1 or 2 to NORMAL, so getFromInt(getAsInt(s)) returns s for all three
 * states.
 */
package hu.tornetia.nvlforcefields.fabric.components.data_classes;

import net.minecraft.class_3542;

public enum NVL_Active_States implements class_3542 {
    NORMAL("normal",0,0),
    ACTIVE("active",1,13),
    INACTIVE("inactive",2,8);
    private final String name;
    private final int fNum;
    private final int fLightLevel;
    NVL_Active_States(String n,int num,int lightLevel){
        this.name = n;
        this.fNum = num;
        this.fLightLevel = lightLevel;
    }
    @Override
    public String method_15434() {
        return name;
    }
    public static NVL_Active_States getFromInt(int state){
        return (state == 1) ? ACTIVE :
                (state == 2) ? INACTIVE : NORMAL;
    }
    public static int getAsInt(NVL_Active_States state){
        return state.fNum;
    }
    public static int getLightLevel(NVL_Active_States state){
        return state.fLightLevel;
    }
}
