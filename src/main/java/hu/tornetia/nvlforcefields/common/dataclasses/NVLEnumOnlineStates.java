/*
 * Two-valued online or offline state with a lowercase name and number 1 or 0, converted from an
 * int or a Boolean through an array indexed by number.
 */
package hu.tornetia.nvlforcefields.common.dataclasses;

import net.minecraft.util.IStringSerializable;

public enum NVLEnumOnlineStates implements IStringSerializable {
	ONLINE(1, "online"),
	OFFLINE(0, "offline");

	private final String name;
	private final int num; 
	
	private NVLEnumOnlineStates(int number, String newName) {
		this.name = newName;
		this.num = number;
	}

	@Override
	public String func_176610_l() {
		return this.name;
	}

	@Override
	public String toString() {
		return this.name;
	}  

	public int getNumber() {
		return this.num;
	}
	
	private static final NVLEnumOnlineStates[] LOOKUP = new NVLEnumOnlineStates[NVLEnumOnlineStates.values().length];

	public static NVLEnumOnlineStates getByNumber(int number) {
		// Any number other than 0 or 1 falls back to OFFLINE.
		if ((number<0) || (number >= LOOKUP.length)) {
			number = 0;
		}
		return LOOKUP[number];
	}	

	public static NVLEnumOnlineStates getByBoolean(Boolean state) {
		// True selects index 1, ONLINE, and false index 0, OFFLINE; a null state throws
		// NullPointerException on unboxing.
		return LOOKUP[state?1:0];
	}	
	
	static {
		for (NVLEnumOnlineStates item : NVLEnumOnlineStates.values())
			LOOKUP[item.getNumber()] = item;
	}	
}
