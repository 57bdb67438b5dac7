/*
 * Holds the mod's fixed identifiers: mod id, version string, network channel name and packet tag
 * name.
 */
package hu.tornetia.nvlforcefields.common.configs;

public class NVLConfig {
	public static final String MODID = "nvlforcefields";
	public static final String VERSION = "1.10.2.2185.1.0";
	public static final String NETWORKCHANNELNAME = "NVLFF1710155810";
	public static final String NAMEPACKETTAG = "NVL Force Fields";

}
