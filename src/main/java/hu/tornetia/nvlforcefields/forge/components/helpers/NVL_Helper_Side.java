/*
 * Static queries about the running environment: a one-letter side code, the game folder path, and
 * a display form of a level's dimension name.
 */
package hu.tornetia.nvlforcefields.forge.components.helpers;

import java.util.Locale;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.fml.util.thread.SidedThreadGroups;

public class NVL_Helper_Side {
    public static String GetSide() {
        // D on a dedicated server build; otherwise S for threads in the server thread group and C
        // for any other thread.
        return FMLEnvironment.dist.isDedicatedServer() ? "D" : (Thread.currentThread().getThreadGroup() == SidedThreadGroups.SERVER ? "S" : "C");
    }

    public static String GetGameFolder() {
        return FMLLoader.getGamePath().toString();
    }

    public static String GetDimensionName(ServerLevel level) {
        String n = level.m_46472_().m_135782_().m_135815_();
        // Only the first character is capitalised and the rest lowercased, e.g. the_nether becomes
        // The_nether; the path must not be empty.
        return n.substring(0, 1).toUpperCase(Locale.ROOT) + n.substring(1).toLowerCase(Locale.ROOT);
    }
}
