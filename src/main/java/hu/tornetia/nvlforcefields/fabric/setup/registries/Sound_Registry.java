/*
 * Registers three sound events under the mod's namespace, each created from the same identifier it
 * is registered under.
 */
package hu.tornetia.nvlforcefields.fabric.setup.registries;

import hu.tornetia.nvlforcefields.fabric.setup.NVL_Config;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class Sound_Registry {

    /**
     * The ID is built once and reused for both the registry key and the sound event, so the two
     * always match.
     */
    private static class_3414 registerSoundEvent(String name){
        class_2960 id = NVL_Config.GetID(name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    public static final class_3414 FORCE_FIELD = registerSoundEvent("forcefield");
    public static final class_3414 FF_START = registerSoundEvent("forcefield-start");
    public static final class_3414 FF_STOP = registerSoundEvent("forcefield-stop");

    /**
     * Calling this initializes the class and so registers the three sounds above; the body has no
     * work of its own.
     */
    public static void register(){
    }
}
