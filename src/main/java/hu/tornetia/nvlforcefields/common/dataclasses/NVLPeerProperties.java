/*
 * Describes one peer of a field column: its side and block distance from a base position, its
 * type, uid and online flag. readRelativeInfo fills these from two NVLEntityFieldColumn objects,
 * and the values round-trip through a comma-separated string or NBT tags under a caller-chosen
 * prefix.
 */
package hu.tornetia.nvlforcefields.common.dataclasses;

import hu.tornetia.nvlforcefields.entities.NVLEntityFieldColumn;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

public class NVLPeerProperties {
	// ATTRIBUTES
	public static final int PTUNKNOWN =		0;
	public static final int PTENDPOINT =	1;
	public static final int PTEMITTER =		2;
	public static final int PTCONTROLLER =	3;
	
	/**
	 * side is -1 when unset, else 0 to 5 as chosen by getDistance; distance is 0 when unset.
	 */
	private int			side;
	private int			distance;
	private int			peertype;
	private String		uid; 
	private Boolean		online;
	
	// METHODS
	public NVLPeerProperties() {
		side = -1;
		distance = 0;
		peertype = PTUNKNOWN;
		uid = "";	
		online = false;
		reset();
	}

	public NVLPeerProperties(NVLEntityFieldColumn base, NVLEntityFieldColumn remote) {
		side = -1;
		distance = 0;
		peertype = PTUNKNOWN;
		uid = "";	
		online = false;
		reset();
		readRelativeInfo(base, remote);
	}
	
	public void reset() {
		side = -1;
		distance = 0;
		peertype = PTUNKNOWN;
		uid = "";	
		online = false;
	}
	
	// Sets side and distance when the given position lies on one of the axes through the tile entity
	public void getDistance(TileEntity te, int x, int y, int z) {
		// Side codes match NVLCoordinates.applyDistance(int,int), so applying side and distance to
		// coordinates taken from getCoordsFromTileEntity(te) lands on the given position; fields
		// are not cleared first, so an off-axis or identical position keeps earlier values.
		if ((x==te.func_174877_v().func_177958_n()) && (z==te.func_174877_v().func_177952_p())) {
			if (te.func_174877_v().func_177956_o()>y) {
				// Distance is the absolute difference: a te value of 10 with y = 7 gives side 0
				// and distance 3, while y = 12 gives side 1 and distance 2.
				distance = te.func_174877_v().func_177956_o() - y;
				side = 0;
			}
			if (te.func_174877_v().func_177956_o()<y) {
				distance = y - te.func_174877_v().func_177956_o();
				side = 1;
			}
		}
		if ((x==te.func_174877_v().func_177958_n()) && (y==te.func_174877_v().func_177956_o())){
			if (te.func_174877_v().func_177952_p()>z) {
				distance = te.func_174877_v().func_177952_p()-z;
				side = 2;
			}
			if (te.func_174877_v().func_177952_p()<z) {
				distance = z - te.func_174877_v().func_177952_p();
				side = 3;
			}
		}
		if ((z==te.func_174877_v().func_177952_p()) && (y==te.func_174877_v().func_177956_o())){
			if (te.func_174877_v().func_177958_n()>x) {
				distance = te.func_174877_v().func_177958_n() - x;
				side = 4;
			}
			if (te.func_174877_v().func_177958_n()<x) {
				distance = x - te.func_174877_v().func_177958_n();
				side = 5;
			}
		}
		
	}
		
	public int getSide() {
		return side;
	}
	
	public int getDistance() {
		return distance;
	}
	
	public int getPeerType(){
		return peertype;
	}
	
	public String getUID() {
		return uid;
	}
	public Boolean isOnline() {
		return online;
	}
	
	public void setPeerType(int newType) {
		peertype = newType;
	}
	
	public void setOnline(Boolean state) {
		online = state;
	}
	public void setSide(int newSide) {
		side = newSide;
	}
	
	/**
	 * Only distance and side are compared; type, uid and online state are ignored.
	 */
	public boolean isEqual(NVLPeerProperties other) {
		return (other.getDistance()==distance && (other.getSide()==side));
	}
	
	public void copyFromPeerProps(NVLPeerProperties other) {
		distance = other.getDistance(); 
		side = other.getSide();
		peertype = other.getPeerType();
		uid = other.getUID();
		online = other.isOnline();
	}
	
	public void readRelativeInfo(NVLEntityFieldColumn base, NVLEntityFieldColumn remote) {
		if ((base != null) && (remote != null)) {
			peertype = remote.getMode();
			uid = remote.getUID();
			getDistance(base, remote.func_174877_v().func_177958_n(), remote.func_174877_v().func_177956_o(), remote.func_174877_v().func_177952_p());
		}
		
	}
	
	public String exportAsString() {
		// Layout is side,distance,peertype,uid,online with online as 1 or 0, for example
		// "2,5,1,abc,1".
		return side + "," + distance + "," + peertype + "," + uid + "," + (online?"1":"0") ;
	}
	
	public void importFromString(String line) {
		// Because of the reset, a line with other than four or five parts leaves defaults, a
		// four-part line leaves online false, and a non-numeric number throws
		// NumberFormatException.
		reset();
		String[] params = line.split(",");
		if (params.length==4) {
			side = Integer.parseInt(params[0]);
			distance = Integer.parseInt(params[1]);
			peertype = Integer.parseInt(params[2]);
			uid = params[3];
		}
		if (params.length==5) {
			side = Integer.parseInt(params[0]);
			distance = Integer.parseInt(params[1]);
			peertype = Integer.parseInt(params[2]);
			uid = params[3];
			online = "1".equals(params[4]);
		}
	}
	
	public void readFromNBT(NBTTagCompound tag, String prefix) {
			// Each key is the prefix plus one letter per field, so reads need the same prefix
			// given to writeToNBT.
			side = tag.func_74762_e(prefix.concat("s"));
			distance = tag.func_74762_e(prefix.concat("d"));
			peertype = tag.func_74762_e(prefix.concat("p"));
			uid = tag.func_74779_i(prefix.concat("u"));
			online = tag.func_74767_n(prefix.concat("o"));
	}	
	
	public void writeToNBT(NBTTagCompound tag, String prefix) {
		tag.func_74768_a(prefix.concat("s"), side);
		tag.func_74768_a(prefix.concat("d"), distance);
		tag.func_74768_a(prefix.concat("p"), peertype);
		tag.func_74778_a(prefix.concat("u"), uid);
		tag.func_74757_a(prefix.concat("o"), online);
	}	
	
	public boolean isOkForField() {
		// A distance of 1 fails, so the peer needs at least one block position between it and the
		// base.
		return (distance>1) && (side>-1);
	}
}
