/*
 * Loads comma-separated source,destination pairs from a text file in the mod's assets config
 * folder and answers lookups from them. The two static lists are parallel by index and shared by
 * every instance, so each file loaded adds to the same table.
 */
package hu.tornetia.nvlforcefields.common.configs;

import hu.tornetia.nvlforcefields.common.NVLCommonFunctions;

import java.io.IOException;
import java.util.ArrayList;

public class NVLMappingsConfigFile {
	private NVLCommonFunctions logger;
	static public ArrayList<String> sources = new ArrayList<String>();
	static public ArrayList<String> destinations = new ArrayList<String>();

	public NVLMappingsConfigFile(NVLCommonFunctions common, String fileName) {
		logger = common;
		if (!fileName.isEmpty()) {
			loadMappings(fileName);
		}
	}

	protected void logLine(String msg) {
		logger.logLine(getClass().getSimpleName(), msg);
	}

	public void addMapping(String from, String to) {
		// A source already present is logged and keeps its first destination.
		if (!sources.contains(from)) {
			sources.add(from);
			destinations.add(to);
		} else {
			logLine("addMapping: already exists: [" + from + "]");
		}
	}
	
	public int getMappingCount() {
		return sources.size();
	}
	
	public String getMapped(String from) {
		// An empty string is returned when from has no mapping.
		String result = "";
		int idx = sources.indexOf(from);
		if (idx>-1) {
			result = destinations.get(idx);
		} 
		return result;
	}

	public void loadMappings(String fileName) {
		try {
			ArrayList<String> lines = NVLCommonFunctions.loadTextFile("/assets/" + logger.getModID().toLowerCase() + "/config/" + fileName);
			for (int i = 0; i < lines.size(); i++) {
				String line = lines.get(i);
				// Lines starting with ;, / or # are skipped, and parts are not trimmed, so "a, b"
				// maps "a" to " b".
				if (!line.isEmpty() && !line.startsWith(";") && !line.startsWith("/") && !line.startsWith("#")) {
					String[] parts = line.split(",");
					if (parts.length == 2) {
						addMapping(parts[0], parts[1]);
					}
				}
			}
		} catch (IOException e) {
			logLine("loadMappings: exception " + e.getMessage());
		}

	}

}
