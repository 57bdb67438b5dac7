/*
 * Shared constants for the mod: its namespace, tab name, two colors and a single logger, plus a
 * helper that builds identifiers.
 */
package hu.tornetia.nvlforcefields.fabric.setup;

import hu.tornetia.nvlforcefields.fabric.components.NVL_Logger;

import net.minecraft.class_2960;

public class NVL_Config {
    public static final String MOD_ID = "nvlforcefields";
    public static final String TAB_NAME = "nvl_tools_tab";

    public static final int MSG_COLOR = 0xA3E1;
    public static final int TIP_COLOR = 0xD5F2B6;

    public static final NVL_Logger nvlLogger = new NVL_Logger();

    /**
     * Every registry in the setup package names its entries through this, so all their IDs share
     * MOD_ID as namespace.
     */
    public static class_2960 GetID(String path) {
        return class_2960.method_43902(MOD_ID, path);
    }
}
