/*
 * Keeps one node of a linked structure of column blocks: the side its parent lies on, links to the
 * children around it, the field segments it projects and the positions registered as its sources.
 * setParent takes the column and rebuilds the children one level deeper while depth stays under
 * MAXCHILDDISTANCE. createFields and updateFields build or restyle fields here and pass the call
 * on to every child, while stopFields, clear and breakMe tear things down. The state is saved to
 * and restored from one nested NBT compound.
 */
package hu.tornetia.nvlforcefields.components.data_classes;

import hu.tornetia.nvlforcefields.blocks.ffcolumn.NVLFFColumnBlock;
import hu.tornetia.nvlforcefields.blocks.ffcolumn.NVLFFColumnBlockEntity;
import hu.tornetia.nvlforcefields.blocks.ffcontroller.NVLFFControllerBlockEntity;
import hu.tornetia.nvlforcefields.components.interfaces.NVLInterfaceLogger;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class NVLFFNode implements NVLInterfaceLogger {
    public static final int MAXCHILDDISTANCE = 6;
    /**
     * null means no parent, which is what isFree reports; otherwise the side the parent lies on,
     * which scanChildren skips.
     */
    private Direction parent = null;
    public final ArrayList<NVLFFNodeChild> childList = new ArrayList<>();

    public final ArrayList<BlockPos> sourcePoints = new ArrayList<>();

    public final ArrayList<NVLFFNodeField> fields = new ArrayList<>();

    public void scanChildren(Level level, BlockPos origin, int distance) {
        NVLFFNodeChild child;
        // At distance MAXCHILDDISTANCE or more the existing children are left untouched; below it
        // the list is rebuilt over the six directions, keeping each link whose dir is not null,
        // and a null level leaves it empty.
        if (distance < MAXCHILDDISTANCE) {
            childList.clear();
            if (level != null) {
                for (int i = 0; i < 6; i++) {
                    Direction dir = Direction.from3DDataValue(i);
                    if (parent == null || !parent.equals(dir)) {
                        child = new NVLFFNodeChild(level, origin, distance, dir);
                        if (child.dir != null) childList.add(child);
                    }
                }
            }

        }
    }

    public boolean isFree() {
        return parent == null;
    }

    /**
     * Records the parent side, sets the column entity at origin to INACTIVE, and rescans children
     * one step deeper, so a node at depth d looks for children at d + 1.
     */
    public void setParent(Level level, BlockPos origin, Direction newParent, int distance) {
        this.parent = newParent;
        var be = level.getExistingBlockEntity(origin);
        if (be instanceof NVLFFColumnBlockEntity) {
            ((NVLFFColumnBlockEntity) be).setState(NVLGateStates.INACTIVE);
        }
        scanChildren(level, origin, distance + 1);
    }

    /**
     * Stores the counts cc, fc and sc, the entries c0.., f0.. and s0.. (sourcePoints as packed
     * longs), and the parent as its 3D data value, or -1 for none.
     */
    public void streamToNBT(CompoundTag tag) {
        CompoundTag info = new CompoundTag();
        info.putInt("cc", this.childList.size());
        for (int i = 0; i < this.childList.size(); i++) {
            CompoundTag t = new CompoundTag();
            this.childList.get(i).streamtoNBT(t);
            info.put("c" + i, t);
        }
        info.putInt("fc", this.fields.size());
        for (int i = 0; i < this.fields.size(); i++) {
            CompoundTag t = new CompoundTag();
            this.fields.get(i).streamtoNBT(t);
            info.put("f" + i, t);
        }
        info.putInt("sc", this.sourcePoints.size());
        for (int i = 0; i < this.sourcePoints.size(); i++) {
            info.putLong("s" + i, this.sourcePoints.get(i).asLong());
        }
        info.putInt("p", this.parent == null ? -1 : this.parent.get3DDataValue());
        // Everything sits under the fixed key nvlforcefieldsffn, so one tag holds at most one
        // node.
        tag.put("nvlforcefieldsffn", info);
    }

    /**
     * Without the top key nothing changes; otherwise the three lists are replaced, missing indexed
     * entries are skipped so a list can come back shorter than its count, and a missing p reads as
     * 0, restoring parent DOWN.
     */
    public void streamFromNBT(CompoundTag tag) {
        int t;
        if (tag.contains("nvlforcefieldsffn")) {
            CompoundTag info = tag.getCompound("nvlforcefieldsffn");
            t = info.getInt("p");
            this.parent = t == -1 ? null : Direction.from3DDataValue(t);
            t = info.getInt("cc");
            childList.clear();
            for (int i = 0; i < t; i++) {
                if (info.contains("c" + i)) this.childList.add(new NVLFFNodeChild(info.getCompound("c" + i)));
            }
            t = info.getInt("fc");
            fields.clear();
            for (int i = 0; i < t; i++) {
                if (info.contains("f" + i)) this.fields.add(new NVLFFNodeField(info.getCompound("f" + i)));
            }
            t = info.getInt("sc");
            sourcePoints.clear();
            for (int i = 0; i < t; i++) {
                if (info.contains("s" + i)) this.sourcePoints.add(BlockPos.of(info.getLong("s" + i)));
            }
        }
    }

    public void registerSource(Level level, BlockPos selfPos, BlockPos pos) {
        // A position already listed is ignored, so repeated registration neither duplicates it nor
        // sets the state again.
        if (!this.sourcePoints.contains(pos)) {
            this.sourcePoints.add(pos);
            NVLFFColumnBlock.setState(level, selfPos, NVLGateStates.ACTIVE);
        }

    }

    public void removeSource(Level level, BlockPos selfPos, BlockPos pos) {
        this.sourcePoints.remove(pos);
        // This runs even when pos was not in the list, so a call on an empty list still sets
        // NORMAL.
        if (this.sourcePoints.isEmpty()) NVLFFColumnBlock.setState(level, selfPos, NVLGateStates.NORMAL);
    }

    /**
     * Finds the field whose far end, length blocks along its direction from pos, equals remote,
     * then clears and drops it; with several matches the last is used, and with none nothing
     * happens.
     */
    private void endpointDisconnect(Level level, BlockPos pos, BlockPos remote) {
        NVLFFNodeField f = null;
        for (NVLFFNodeField field : fields) {
            if (pos.relative(field.dir, field.length).equals(remote)) f = field;
        }
        if (f != null) {
            f.clearField(level, pos);
            fields.remove(f);
        }
    }

    /**
     * Tries a field on each face not taken by a child, keeping it only if its length is positive,
     * then passes the call to every child and finally sets this column ACTIVE.
     */
    public void createFields(Level level, BlockPos origin, BlockState state) {
        NVLFFNodeField f;
        for (int i = 0; i < 6; i++) {
            boolean found = false;
            int c = 0;
            while (c < this.childList.size() && !found) {
                found = this.childList.get(c).dir.equals(Direction.from3DDataValue(i));
                c++;
            }
            if (!found) {
                f = new NVLFFNodeField(level, origin, Direction.from3DDataValue(i), state);
                if (f.length > 0) fields.add(f);
            }
        }
        for (NVLFFNodeChild child : childList) {
            child.createFields(level, origin, state);
        }
        var be = level.getExistingBlockEntity(origin);
        if (be instanceof NVLFFColumnBlockEntity) {
            ((NVLFFColumnBlockEntity) be).setState(NVLGateStates.ACTIVE);
        }
    }

    public void updateFields(Level level, BlockPos origin, BlockState state) {
        for (NVLFFNodeField field : fields) {
            field.updateField(level, origin, state);
        }
        for (NVLFFNodeChild child : childList) {
            child.updateFields(level, origin, state);
        }
    }

    /**
     * Unlike clear, keeps children, sources and parent in place for a later createFields; this
     * column goes INACTIVE.
     */
    public void stopFields(Level level, BlockPos origin) {
        for (NVLFFNodeField field : fields) {
            field.clearField(level, origin);
        }
        fields.clear();
        for (NVLFFNodeChild child : childList) {
            child.clearFields(level, origin);
        }
        var be = level.getExistingBlockEntity(origin);
        if (be instanceof NVLFFColumnBlockEntity) {
            ((NVLFFColumnBlockEntity) be).setState(NVLGateStates.INACTIVE);
        }

    }

    /**
     * Order: own fields, then each child's subtree, then each source drops the field that ends at
     * origin, and last the parent forgets this child.
     */
    public void breakMe(Level level, BlockPos origin) {
        for (NVLFFNodeField field : fields) {
            field.clearField(level, origin);
        }
        fields.clear();
        for (NVLFFNodeChild child : childList) {
            child.clear(level, origin);
        }
        // A copy is iterated so any change to sourcePoints made while disconnecting cannot break
        // the loop.
        ArrayList<BlockPos> ts = new ArrayList<>(this.sourcePoints);
        for (BlockPos pos : ts) {
            var be = level.getExistingBlockEntity(pos);
            if (be instanceof NVLFFColumnBlockEntity) {
                ((NVLFFColumnBlockEntity) be).relations.endpointDisconnect(level, pos, origin);
            }
            if (be instanceof NVLFFControllerBlockEntity) {
                ((NVLFFControllerBlockEntity) be).relations.endpointDisconnect(level, pos, origin);
            }
        }
        if (this.parent != null) {
            // From the parent's side this node lies opposite, e.g. parent UP means the parent
            // drops its DOWN child.
            var be = level.getExistingBlockEntity(origin.relative(this.parent));
            if (be instanceof NVLFFColumnBlockEntity) {
                ((NVLFFColumnBlockEntity) be).relations.childBroken(this.parent.getOpposite());
            }
            if (be instanceof NVLFFControllerBlockEntity) {
                ((NVLFFControllerBlockEntity) be).relations.childBroken(this.parent.getOpposite());
            }
        }
    }

    /**
     * Removes the child link facing childDir, the last one if several match; an unknown direction
     * leaves the list unchanged.
     */
    public void childBroken(Direction childDir) {
        int idx = -1;
        for (int i = 0; i < childList.size(); i++) {
            if (childList.get(i).dir.equals(childDir)) idx = i;
        }
        if (idx > -1) childList.remove(idx);
    }

    /**
     * Full reset: fields cleared, each child's subtree cleared over a copy of the list, children
     * dropped, column NORMAL and parent null, so the node is free again.
     */
    public void clear(Level level, BlockPos origin) {
        for (NVLFFNodeField field : fields) {
            field.clearField(level, origin);
        }
        fields.clear();
        ArrayList<NVLFFNodeChild> tc = new ArrayList<>(childList);
        for (NVLFFNodeChild child : tc) {
            child.clear(level, origin);
        }
        childList.clear();
        BlockEntity be = level.getExistingBlockEntity(origin);
        if (be instanceof NVLFFColumnBlockEntity) {
            ((NVLFFColumnBlockEntity) be).setState(NVLGateStates.NORMAL);
        }
        this.parent = null;
    }


}
