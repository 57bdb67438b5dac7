package hu.tornetia.nvlforcefields.fabric.blocks.force_field_door;

import hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.column.FFD_Column_Block_Entity;
import hu.tornetia.nvlforcefields.fabric.components.data_classes.NVL_Active_States;
import hu.tornetia.nvlforcefields.fabric.components.interfaces.NVL_Interface_Logger;
import hu.tornetia.nvlforcefields.fabric.setup.registries.Block_Registry;

import java.awt.Point;
import java.util.ArrayList;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

/**
 * Finds and claims the door frame: a vertical run of columns through the controller, and a
 * matching run distance blocks away along dir. The field fills the gap between the two runs.
 */
public class FFD_Frame_Endpoints implements NVL_Interface_Logger {

	/** list of blocks where we can place field barrier block */
	public ArrayList<class_2248> allowedList = new ArrayList<>();

	public FFD_Frame_Endpoints() {
		// Blocks freeToOpen accepts in the gap. The field block itself is listed so an existing
		// field does not count as an obstruction.
		this.allowedList.add(class_2246.field_10124);
		this.allowedList.add(class_2246.field_10543);
		this.allowedList.add(class_2246.field_10243);
		this.allowedList.add(class_2246.field_10382);
		this.allowedList.add(class_2246.field_10164);
		this.allowedList.add(Block_Registry.NVL_BLOCK_FFD_FIELD);
	}

	/** maximum leng eventhorizont can grow... */
	public static final int MAX_LENGTH = 5;
	/** minimal distance between columns */
	public static final int MIN_DISTANCE =2;
	/** position data */
	public class_2338 myPos;

	/**
	 * Describes the claimed frame. distance 0 means none was found.
	 */
	public NVL_Controller_Location loc = new NVL_Controller_Location();

	/**
	 * given worldpoint for column it returns a point with 2 numbers... as how many
	 * up and down can it grow... 0 means both points can not grow in either
	 * direction
	 * 
	 * @param world
	 * @param beginning
	 * @param buidUpMax
	 * @param buildDownMax
	 * @return
	 */
	private Point scanColumn(class_1937 world, class_2338 beginning, int buidUpMax, int buildDownMax) {
		// x counts free columns upward and y downward. Each scan stops at the first non-column or
		// taken column, so the counts are contiguous. For example, free at +1 and +2 and stone at
		// +3 gives x = 2.
		Point p = new Point(0, 0);
		boolean found = true;
		class_2586 e;
		for (int i = 1; i <= buidUpMax && found; i++) {
			e = world.method_8321(beginning.method_10086(i));
			if (e instanceof FFD_Column_Block_Entity) {
				found = ((FFD_Column_Block_Entity) e).isFree();
			} else {
				found = false;
			}
			if (found) {
				p.x = i;
			}
		}
		found = true;
		for (int i = 1; i <= buildDownMax && found; i++) {
			e = world.method_8321(beginning.method_10087(i));
			if (e instanceof FFD_Column_Block_Entity) {
				found = ((FFD_Column_Block_Entity) e).isFree();
			} else {
				found = false;
			}
			if (found) {
				p.y = i;
			}
		}

		return p;
	}

	/**
	 * scan a side searching for column block and setup everything will scanning...
	 * 
	 * @param world
	 * @param from
	 * @param ref
	 * @return
	 */
	private NVL_Controller_Location scanSide(class_1937 world, class_2350 from, NVL_Controller_Location ref) {
		NVL_Controller_Location r = new NVL_Controller_Location(ref);
		Point p;
		int found = 0;
		class_2586 be;
		// 2 here is minimal distance of the door to the edge of the frame
		for (int i = MIN_DISTANCE; i < 10 && found == 0; i++) {
			be = world.method_8321(this.myPos.method_10079(from, i));
			if (be instanceof FFD_Column_Block_Entity && ((FFD_Column_Block_Entity) be).isFree()) {
				found = i;
			}
		}
		if (found > 0) {
			// The far run is capped by ref.up/ref.down, so the frame height in each direction is
			// the smaller of the two sides.
			p = scanColumn(world, this.myPos.method_10079(from, found), ref.up, ref.down);
			// With no free neighbour above or below, r keeps ref's distance of 0 and the side is
			// rejected. A single-row door therefore cannot be formed.
			if (p.x + p.y > 0) {
				r.up = p.x;
				r.down = p.y;
				r.distance = found;
				r.dir = from;
			} else {
				r.up = 0;
				r.down = 0;
			}
		}
		return r;
	}

	/**
	 * scan the whole frame and set up locations...
	 * 
	 * @param world
	 */
	public void scanFrame(class_1937 world) {
		// scan up and down first, then the sides...
		Point p = scanColumn(world, this.myPos, MAX_LENGTH, MAX_LENGTH);
		this.loc.up = p.x;
		this.loc.down = p.y;
		this.loc.distance = 0;
		this.loc.dir = class_2350.field_11033;
		// scan our sides... the first to report positively break fast...
		NVL_Controller_Location t = scanSide(world, class_2350.field_11043, loc);
		// Sides are tried in a fixed order. The first with distance > 0 wins and the rest are not
		// scanned.
		if (t.distance > 0) {
			this.loc = t;
		} else {
			t = scanSide(world, class_2350.field_11035, loc);
			if (t.distance > 0) {
				this.loc = t;
			} else {
				t = scanSide(world, class_2350.field_11034, loc);
				if (t.distance > 0) {
					this.loc = t;
				} else {
					t = scanSide(world, class_2350.field_11039, loc);
					if (t.distance > 0) {
						this.loc = t;
					} else {
						// Leaves distance 0, which initializeController treats as failure.
						this.loc.clear();
					}
				}
			}
		}
	}

	/**
	 * close down a column to user...
	 * 
	 * @param world
	 * @param b
	 */
	private void takeColumn(class_1937 world, class_2338 b) {
		class_2586 be = world.method_8321(b);
		if (be instanceof FFD_Column_Block_Entity) {
			((FFD_Column_Block_Entity) be).setController(this.myPos, loc.dir.method_10166());
		}
	}

	/**
	 * open up a column
	 * 
	 * @param world
	 * @param b
	 */
	private void releaseColumn(class_1937 world, class_2338 b) {
		class_2586 be = world.method_8321(b);
		if (be instanceof FFD_Column_Block_Entity) {
			((FFD_Column_Block_Entity) be).clearController();
		}
	}

	/**
	 * lock up the frame blocks for the controller after calling scanFrame...
	 * 
	 * @param world
	 */
	public void initializeFrame(class_1937 world) {
		// Row 0 includes the controller position, but only column block entities are changed, so
		// the controller itself is skipped.
		for (int i = -loc.down; i <= loc.up; i++) {
			takeColumn(world, this.myPos.method_10086(i));
			takeColumn(world, this.myPos.method_10079(loc.dir, loc.distance).method_10086(i));
		}
	}

	/**
	 * release frame lock previously set...
	 * 
	 * @param world
	 */
	public void uninitializeFrame(class_1937 world) {
		// Relies on loc still matching what initializeFrame claimed.
		for (int i = -loc.down; i <= loc.up; i++) {
			releaseColumn(world, this.myPos.method_10086(i));
			releaseColumn(world, this.myPos.method_10079(loc.dir, loc.distance).method_10086(i));
		}
	}

	/**
	 * is this position clear for creating field barriers?
	 * 
	 * @param world
	 * @param b
	 * @param dir
	 * @param distance
	 * @return
	 */
	private boolean scanForObstruction(class_1937 world, class_2338 b, class_2350 dir, int distance) {
		boolean ok = true;
		// Only gap positions 1..distance-1 are checked. Positions 0 and distance are the columns.
		for (int i = 1; i < distance && ok ; i++) {
			// check if placing space is free or not... only blocks of the allowed list can be replaced
			class_2680 bs = world.method_8320(b.method_10079(dir, i));
			ok = allowedList.contains(bs.method_26204());
		}
		return ok;
	}

	/**
	 * scan door field and verify if it is free or not
	 * 
	 * @param world
	 * @return
	 */
	public boolean freeToOpen(class_1937 world) {
		boolean r = true;
		// Stops at the first blocked row.
		for (int i = -loc.down; i <= loc.up && r; i++) {
			r = this.scanForObstruction(world, this.myPos.method_10086(i), loc.dir, loc.distance);
		}
		return r;
	}

	/**
	 * make a field...
	 * 
	 * @param world
	 * @param b
	 * @param dir
	 * @param distance
	 * @param state
	 */
	private void makeField(class_1937 world, class_2338 b, class_2350 dir, int distance, class_2680 state) {
		// Places unconditionally. freeToOpen is the only check for what gets replaced.
		for (int i = 1; i < distance; i++) {
			world.method_8652(b.method_10079(dir, i), state, 3);
		}
	}

	/**
	 * update field according to state...
	 * 
	 * @param world
	 * @param b
	 * @param dir
	 * @param distance
	 * @param state
	 */
	private void updateField(class_1937 world, class_2338 b, class_2350 dir, int distance, class_2680 state) {
		class_2680 bs;
		for (int i = 1; i < distance; i++) {
			bs = world.method_8320(b.method_10079(dir, i));
			// Only existing field blocks are replaced, so gap positions changed since opening stay
			// as they are.
			if (bs.method_26204().equals(Block_Registry.NVL_BLOCK_FFD_FIELD)) {
				world.method_8501(b.method_10079(dir, i), state);
			}
		}
	}

	/**
	 * open the column...
	 * 
	 * @param world
	 * @param b
	 * @param state
	 */
	private void openColumn(class_1937 world, class_2338 b, boolean state) {
		class_2586 be = world.method_8321(b);
		if (be instanceof FFD_Column_Block_Entity) {
			((FFD_Column_Block_Entity) be).setState(state ? NVL_Active_States.ACTIVE : NVL_Active_States.INACTIVE,
					this.loc.dir.method_10166());
		}
	}

	/**
	 * create field, loop through all blocks of the frame and creat field out of
	 * blocks...
	 * 
	 * @param world
	 * @param bState
	 * @param state
	 */
	public void createEventHorizon(class_1937 world, class_2680 bState, boolean state) {
		for (int i = -loc.down; i <= loc.up; i++) {
			makeField(world, this.myPos.method_10086(i), loc.dir, loc.distance, bState);
			// Both columns of each row get the new state. At row 0 the near position is the
			// controller, which openColumn ignores.
			openColumn(world, this.myPos.method_10086(i), state);
			openColumn(world, this.myPos.method_10079(this.loc.dir, this.loc.distance).method_10086(i), state);
		}
	}

	/**
	 * let the eventhorizont know new blockstate will be ok...
	 * 
	 * @param world
	 * @param bState
	 */
	public void updateEventHorizon(class_1937 world, class_2680 bState) {
		for (int i = -loc.down; i <= loc.up; i++) {
			updateField(world, this.myPos.method_10086(i), loc.dir, loc.distance, bState);
		}
	}

	public static class NVL_Controller_Location {
		/** how many blocks from center is up, at centerline 0 */
		public int up;
		/** how many blocks from center is down, at centerline 0 */
		public int down;
		/** how many blocks away is the frame for the door from the center of column */
		public int distance;
		/** which direction it extends from the column */
		public class_2350 dir;

		public NVL_Controller_Location() {
			this.up = 0;
			this.down = 0;
			this.distance = 0;
			this.dir = class_2350.field_11043;
		}

		public NVL_Controller_Location(NVL_Controller_Location p) {
			this.up = p.up;
			this.down = p.down;
			this.distance = p.distance;
			this.dir = p.dir;
		}

		public void clear() {
			this.up = 0;
			this.down = 0;
			this.distance = 0;
			this.dir = class_2350.field_11033;
		}

		/**
		 * Saving data into NBT
		 */
		public void SaveToNBT(class_2487 tag, String prefix) {
			class_2487 internal = new class_2487();
			internal.method_10569("u", this.up);
			internal.method_10569("d", this.down);
			internal.method_10569("l", this.distance);
			// Direction is stored by name and read back by name in LoadFromNBT.
			internal.method_10582("f", this.dir.method_10151());
			tag.method_10566(prefix + "NVLGL", internal);
		}

		public boolean LoadFromNBT(class_2487 tag, String prefix) {
			boolean r = true;
			// Returns false if the compound or any key is missing. Keys that are present are still
			// applied.
			if (tag.method_10545(prefix + "NVLGL")) {
				class_2487 internal = tag.method_10562(prefix + "NVLGL");
				if (internal.method_10545("u")) {
					this.up = internal.method_10550("u");
				} else {
					r = false;
				}
				if (internal.method_10545("d")) {
					this.down = internal.method_10550("d");
				} else {
					r = false;
				}
				if (internal.method_10545("l")) {
					this.distance = internal.method_10550("l");
				} else {
					r = false;
				}
				if (internal.method_10545("f")) {
					this.dir = class_2350.method_10168(internal.method_10558("f"));
				} else {
					r = false;
				}
			} else {
				r = false;
			}
			return r;
		}

		public String getAsString() {
			return "up:" + this.up + ",down:" + this.down + ",distance:" + this.distance + ",dir:"
					+ this.dir.method_10151();
		}
	}

}
