/*
 * Builds class_5250 text components, either literal through method_43470 or keyed through
 * method_43471, and can recolor them with an int color. The M variants put NVL_Config.MOD_ID
 * before the key, and the T variants also put a Type segment in front.
 */
package hu.tornetia.nvlforcefields.fabric.components.helpers;

import hu.tornetia.nvlforcefields.fabric.setup.NVL_Config;

import net.minecraft.class_2561;
import net.minecraft.class_5250;

public class NVL_Helper_Text_Utils {

    public static class_5250 getT(String Message) {
        return class_2561.method_43470(Message);
    }

    public static class_5250 getTC(String text,int color){
        class_5250 t = class_2561.method_43470(text);
        // Takes the component's current style, applies the color through method_36139, and sets
        // the result back on the same component, which is returned.
        return t.method_10862( t.method_10866().method_36139(color));
    }

    public static class_5250 getLT(String key){
        return class_2561.method_43471(key);
    }

    public static class_5250 getLTC(String key,int color){
        class_5250 t = class_2561.method_43471(key);
        return t.method_10862(t.method_10866().method_36139(color));
    }

    /**
     * Declared as class_2561 even though getLT returns class_5250, so callers of this method and
     * getLTMC see only the wider type.
     */
    public static class_2561 getLTM(String key){
        return getLT(NVL_Config.MOD_ID+"."+key);
    }

    public static class_2561 getLTMC(String key,int color){
        return getLTC(NVL_Config.MOD_ID+"."+key,color);
    }
    /**
     * Example: Type "block" and Message "x" give the key "block.<MOD_ID>.x", whereas getLTM("x")
     * gives "<MOD_ID>.x" with no type segment.
     */
    public static class_5250 getLTT(String Type,String Message){
        return getLT(Type+"."+NVL_Config.MOD_ID +"."+Message);
    }

    public static class_5250 getLTTC(String Type,String Message,int Color){
        return getLTC(Type+"."+NVL_Config.MOD_ID +"."+Message,Color);
    }

}
