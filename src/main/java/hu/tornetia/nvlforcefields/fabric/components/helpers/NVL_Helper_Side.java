/*
 * Reads the Fabric loader's environment type and game directory and returns them as strings.
 */
package hu.tornetia.nvlforcefields.fabric.components.helpers;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;

public class NVL_Helper_Side {

    public static String GetSide(){
        // Only EnvType.SERVER yields "D"; every other environment type yields "C".
        return (FabricLoader.getInstance().getEnvironmentType().equals(EnvType.SERVER)) ? "D" : "C";
    }

    public static String GetGameFolder(){
        return FabricLoader.getInstance().getGameDir().toString();
    }
}
