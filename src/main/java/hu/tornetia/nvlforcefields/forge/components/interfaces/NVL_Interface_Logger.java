/*
 * Default and static logging helpers that forward to the shared logger in NVLConfig; the default
 * method tags each line with the implementing class's simple name.
 */
package hu.tornetia.nvlforcefields.forge.components.interfaces;

import hu.tornetia.nvlforcefields.forge.setup.NVLConfig;

public interface NVL_Interface_Logger {
	/**
	 * Convenience wrapper around NVL_Logger
	 */
	default void logLine(String Msg) {
		NVLConfig.nvlLogger.logLine(this.getClass().getSimpleName(), Msg);
	}

	/**
	 * Convenience wrapper around NVL_Logger
	 */
	static void logStatic(String Module, String Msg) {
		NVLConfig.nvlLogger.logLine(Module, Msg);
	}

}
