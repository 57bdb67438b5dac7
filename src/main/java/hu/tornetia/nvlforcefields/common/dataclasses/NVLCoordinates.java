package hu.tornetia.nvlforcefields.common.dataclasses;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

/**
 * Dimension, block position and optional orientation. The unset state is dim -99999, y -1000 and
 * ori -1, which isSet tests.
 */
public class NVLCoordinates {
	// DEFAULTS
	// default dimension is very low, so unitialized coordinates can be determined
	public int dim;
	// x,y,z coordinates of position
	public int x;
	public int y;
	public int z;
	// optional orientation 0..5 like the Facing enums in Minecraft
	public int ori;

	public NVLCoordinates() {
		reset();
	}

	public NVLCoordinates(int Dimension, int ix, int iy, int iz, int io) {
		setCoords(Dimension, ix, iy, iz, io);
	}

	public NVLCoordinates(TileEntity te) {
		reset();
		getCoordsFromTileEntity(te);
	}

	public NVLCoordinates(String line) {
		reset();
		fillDataFromString(line);
	}

	public NVLCoordinates(NVLCoordinates CopyFrom) {
		dim = CopyFrom.dim;
		x = CopyFrom.x;
		y = CopyFrom.y;
		z = CopyFrom.z;
		ori = CopyFrom.ori;
	}

	public void setCoords(int Dimension, int ix, int iy, int iz, int io) {
		dim = Dimension;
		x = ix;
		y = iy;
		z = iz;
		ori = io;
	}

	/**
	 * @return the block position object for this coordinate
	 */
	public BlockPos getBlockPos() {
		return new BlockPos(x, y, z);
	}

	/**
	 * Assigns coordinate values from a string
	 * 
	 * @param line
	 *            comma separated coordinates string in format of: dimension, x,
	 *            y, z, orientation
	 */
	public void fillDataFromString(String line) {
		String[] params = line.split(",");
		// Any other field count leaves the values unchanged. Fields are not trimmed, so "0, 1, 2,
		// 3" throws NumberFormatException.
		if (params.length == 4) {
			dim = Integer.parseInt(params[0]);
			x = Integer.parseInt(params[1]);
			y = Integer.parseInt(params[2]);
			z = Integer.parseInt(params[3]);
			ori = -1;
		}
		if (params.length == 5) {
			dim = Integer.parseInt(params[0]);
			x = Integer.parseInt(params[1]);
			y = Integer.parseInt(params[2]);
			z = Integer.parseInt(params[3]);
			ori = Integer.parseInt(params[4]);
		}
	}

	/**
	 * Assigns coordinate values from a NVLCoordinates object
	 * 
	 * @param Coords
	 *            The NVLCoordinates object from which to copy the values
	 */
	public void copyCoordinates(NVLCoordinates Coords) {
		dim = Coords.dim;
		x = Coords.x;
		y = Coords.y;
		z = Coords.z;
		ori = Coords.ori;
	}

	/**
	 * Validates coordinates data
	 * 
	 * @return true if coordinates are valid, false otherwise
	 */
	public Boolean isValid() {
		// Only y is checked, from 0 to 255 inclusive, so the reset value of y is invalid.
		return ((y >= 0) && (y <= 255));
	}

	/**
	 * Checks if the coordinates are set
	 * 
	 * @return true if coordinates are intialized, false otherwise
	 */
	public Boolean isSet() {
		// Both markers must match; a value with only one of them counts as set.
		return !((dim == -99999) && (y == -1000));
	}

	public void reset() {
		dim = -99999;
		x = 0;
		y = -1000;
		z = 0;
		ori = -1;
	}

	@Override
	public String toString() {
		// Out-of-range y gives "invalid", which fillDataFromString cannot read back;
		// toStringNocheck always gives the five fields.
		if (isValid()) {
			return dim + "," + x + "," + y + "," + z + "," + ori;
		} else {
			return "invalid";
		}
	}

	public String toStringNocheck() {
		return dim + "," + x + "," + y + "," + z + "," + ori;
	}

	/**
	 * Initializes coordinate data based on a Tile Entity position
	 * 
	 * @param te
	 *            The Tile Entity on which to base the coordinates
	 */
	public void getCoordsFromTileEntity(TileEntity te) {
		if (te != null) {
			dim = te.func_145831_w().field_73011_w.getDimension();
			x = te.func_174877_v().func_177958_n();
			y = te.func_174877_v().func_177956_o();
			z = te.func_174877_v().func_177952_p();
			ori = -1;
		}
	}

	/**
	 * Checks if the other coordinates are closer than 8 blocks to our own
	 * coordinates on every axis
	 * 
	 * @param check
	 *            the other set of coordinates
	 * @return true if the two sets of coordinates are close to one another, false
	 *         otherwise
	 */
	public boolean isCoordinatesNear(NVLCoordinates check) {
		return isCoordinatesNear(check, 8);
	}

	/**
	 * Checks if the other coordinates are closer than "distance" blocks to our own
	 * coordinates on every axis
	 * 
	 * @param check
	 *            the other set of coordinates
	 * @param distance
	 *            the exclusive limit of the difference on each axis
	 * @return true if the two sets of coordinates are close to one another, false
	 *         otherwise
	 */
	public boolean isCoordinatesNear(NVLCoordinates check, int distance) {
		// The bounds are exclusive. With distance 8 and x = 10, check.x must lie between 3 and 17.
		return (check.dim == dim) && (check.x > x - distance) && (check.x < x + distance) && (check.y > y - distance)
				&& (check.y < y + distance) && (check.z > z - distance) && (check.z < z + distance);
	}

	/**
	 * Checks if the other coordinates are exactly at the same location as our own
	 * coordinates
	 * 
	 * @param check
	 *            other set of coordinates
	 * @return true if the coordinates are the exact same, false otherwise
	 */
	public boolean isMatch(NVLCoordinates check) {
		// Orientation is ignored.
		return (check.dim == dim) && (check.x == x) && (check.y == y) && (check.z == z);
	}

	/**
	 * Stores the per-axis difference between two sets of coordinates (dimension
	 * and orientation are reset)
	 */
	public void setDistanceBetween(NVLCoordinates Source, NVLCoordinates Destination) {
		// The result is Source minus Destination, e.g. (5,70,3) - (2,64,3) = (3,6,0). Dim and ori
		// keep their reset values.
		reset();
			x = Source.x - Destination.x;
			y = Source.y - Destination.y;
			z = Source.z - Destination.z;
	}

	public void applyDistance(NVLCoordinates Target) {
		// Dim and ori are left unchanged.
		x += Target.x;
		y += Target.y;
		z += Target.z;
	}

	public void applyDistance(int Side, int Distance) {
		// Sides 0/1 move y, 2/3 move z and 4/5 move x, each pair minus then plus. Other sides are
		// ignored, and a negative Distance moves the opposite way.
		if ( (Side>=0) && (Side<6)){
			switch (Side) {
			case 0: y -= Distance; break;
			case 1: y += Distance; break;
			case 2: z -= Distance; break;
			case 3: z += Distance; break;
			case 4: x -= Distance; break;
			case 5: x += Distance; break;
			}
		}
	}
}
