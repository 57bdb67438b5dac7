/*
 * Routes log messages to NVL_Config.nvlLogger. The instance methods tag each message with the
 * implementing class's simple name, and the static method takes the module name explicitly.
 */
package hu.tornetia.nvlforcefields.fabric.components.interfaces;

import hu.tornetia.nvlforcefields.fabric.setup.NVL_Config;

import net.minecraft.class_1937;

public interface NVL_Interface_Logger {

    default void logLine(String msg){NVL_Config.nvlLogger.logLine(getClass().getSimpleName(),msg);}
    default void logSided(class_1937 world,String msg){
        String s="X";
        // The prefix is "X" when the world is null and otherwise "C" or "S" from field_9236; for
        // example, a null world with "hi" logs "X:hi".
        if(world!=null)s=world.field_9236?"C":"S";
        logLine(s+":"+msg);
    }

    static void logStatic(String Module,String Msg){
        NVL_Config.nvlLogger.logLine(Module,Msg);
    }
}
