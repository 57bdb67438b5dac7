/*
 * Lists 32 field colours, each with a lowercase name and a number, and maps numbers back to
 * constants through a lookup array filled once when the enum initialises.
 */
package hu.tornetia.nvlforcefields.common.dataclasses;

import net.minecraft.util.IStringSerializable;

public enum NVLEnumFieldColors implements IStringSerializable {
	/**
	 * The _T constants take numbers 15 down to 0 and the _S constants 31 down to 16, so the 32
	 * numbers fill every LOOKUP slot exactly once.
	 */
	WHITE_T(15, "white_t"),
	ORANGE_T(14, "orange_t"),
	MAGENTA_T(13, "magenta_t"),
	LIGHT_BLUE_T(12, "light_blue_t"),
	YELLOW_T(11, "yellow_t"),
	LIME_T(10, "lime_t"),
	PINK_T(9, "pink_t"),
	GRAY_T(8, "gray_t"),
	SILVER_T(7, "silver_t"),
	CYAN_T(6, "cyan_t"),
	PURPLE_T(5, "purple_t"),
	BLUE_T(4, "blue_t"),
	BROWN_T(3, "brown_t"),
	GREEN_T(2, "green_t"),
	RED_T(1, "red_t"),
	BLACK_T(0, "black_t"),
	WHITE_S(31, "white_s"),
	ORANGE_S(30, "orange_s"),
	MAGENTA_S(29, "magenta_s"),
	LIGHT_BLUE_S(28, "light_blue_s"),
	YELLOW_S(27, "yellow_s"),
	LIME_S(26, "lime_s"),
	PINK_S(25, "pink_s"),
	GRAY_S(24, "gray_s"),
	SILVER_S(23, "silver_s"),
	CYAN_S(22, "cyan_s"),
	PURPLE_S(21, "purple_s"),
	BLUE_S(20, "blue_s"),
	BROWN_S(19, "brown_s"),
	GREEN_S(18, "green_s"),
	RED_S(17, "red_s"),
	BLACK_S(16, "black_s");

	private final String name;
	private final int num; 
	
	private NVLEnumFieldColors(int number, String newName) {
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
	
	/**
	 * Declared before the static block so the array exists when that block fills it by each
	 * constant's number.
	 */
	private static final NVLEnumFieldColors[] LOOKUP = new NVLEnumFieldColors[NVLEnumFieldColors.values().length];

	public static NVLEnumFieldColors getByNumber(int number) {
		// Out-of-range numbers fall back to 0, so getByNumber(40) returns BLACK_T while
		// getByNumber(17) returns RED_S.
		if ((number<0) || (number >= LOOKUP.length)) {
			number = 0;
		}
		return LOOKUP[number];
	}	
	
	static {
		for (NVLEnumFieldColors item : NVLEnumFieldColors.values())
			LOOKUP[item.getNumber()] = item;
	}	
}
