package hu.tornetia.nvlforcefields.forge.setup;

import hu.tornetia.nvlforcefields.forge.components.NVL_Logger;

import net.minecraft.resources.ResourceLocation;

public class NVLConfig {

	public static final String MOD_ID = "nvlforcefields";
	/**
	 * Compared only with the path of a creative tab key in AddCreative, so the namespace is
	 * ignored.
	 */
	public static final String TAB_NAME = "nvl_tools_tab";
	public static final int MSG_COLOR = 41953;              // 0x00a3e1
	public static final int TIP_COLOR = 14021302;           // 0xd5f2b6

	/**
	 * Shared NVL_Logger instance.
	 */
	public static final NVL_Logger nvlLogger = new NVL_Logger();

	/**
	 * Utility function to get a resource location.
	 *
	 * @return ResourceLocation
	 */
	public static ResourceLocation getRL(String path) {
		// For example, getRL("x") gives nvlforcefields:x.
		return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
	}
}
