/*
 * Keeps the link graph of one force-field column: the side of its parent, the adjacent columns it
 * has claimed as children, the straight field lines it projects to distant columns, and the
 * positions of nodes whose lines end at it. Claiming spreads as a tree: scanChildren builds a
 * child for each free neighbour, and the child's constructor makes that neighbour call setParent,
 * which marks it inactive and scans one distance step further. createFields, updateFields and
 * stopFields walk the same tree downward, filling, repainting or erasing lines and switching each
 * column's state. Each line's far column records the line's origin through registerSource and
 * drops it through removeSource, so breakMe and clear can undo links from both ends. The whole
 * structure is written to and read back from block entity NBT.
 */
package hu.tornetia.nvlforcefields.forge.blocks.force_field;

import hu.tornetia.nvlforcefields.forge.blocks.force_field.column.FF_Column_Block;
import hu.tornetia.nvlforcefields.forge.blocks.force_field.column.FF_Column_Block_Entity;
import hu.tornetia.nvlforcefields.forge.blocks.force_field.controller.FF_Controller_Block_Entity;
import hu.tornetia.nvlforcefields.forge.components.data_classes.NVL_Active_States;
import hu.tornetia.nvlforcefields.forge.components.interfaces.NVL_Interface_Logger;
import hu.tornetia.nvlforcefields.forge.setup.registries.Block_Registry;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class FF_Node implements NVL_Interface_Logger {

    /**
     * Depth limit for claiming: scanChildren does nothing once distance reaches 6, so a claim
     * started with scanChildren at distance 0 reaches at most six levels of children.
     */
    public static final int MAX_CHILD_DISTANCE = 6;
    /**
     * Side on which this node's parent lies; null means the node is unclaimed and a neighbour may
     * still take it as a child.
     */
    private Direction parent = null;
    /**
     * One entry per adjacent column this node claimed; only children whose dir was set are added.
     */
    public final ArrayList<NVLFFNodeChild> childList = new ArrayList<>();
    /**
     * Origins of the nodes whose field lines end at this column; registerSource keeps duplicates
     * out, and while the list is non-empty the column block is in its ACTIVE state.
     */
    public final ArrayList<BlockPos> sourcePoints = new ArrayList<>();
    /**
     * Field lines projected from this node; only lines that found a column endpoint, with length
     * above zero, are kept.
     */
    public final ArrayList<NVLFFNodeField> fields = new ArrayList<>();

    public static class NVLFFNodeField implements NVL_Interface_Logger {

        public static final int MAX_FIELD_LENGTH = 32;
        /**
         * Blocks a line may pass through and overwrite; any other block stops the scan.
         */
        public final ArrayList<Block> allowedList = new ArrayList<>();
        public Direction dir = null;
        /**
         * Offset of the endpoint column; the filled cells are offsets 1 to length - 1, and 0 means
         * no line.
         */
        public int length = 0;

        private void addAllowed() {
            allowedList.add(Blocks.f_50016_);
            allowedList.add(Blocks.f_50627_);
            allowedList.add(Blocks.f_50626_);
            allowedList.add(Blocks.f_49990_);
            allowedList.add(Blocks.f_49991_);
        }

        /**
         * Walks outward until the first block not in allowedList. If that block is a column at
         * offset 2 or more, dir and length are set, the endpoint records origin as a source, and
         * the cells in between are filled with state. Example: a column 5 blocks away gives length
         * 5 and fills offsets 1 to 4; an adjacent column at offset 1 yields no line, since such
         * neighbours are handled as children.
         */
        public NVLFFNodeField(Level level, BlockPos origin, Direction newDir, BlockState state) {
            addAllowed();
            boolean ok = true;
            int i = 1;
            // Offsets 1 to 31 are examined; if every one is passable, ok stays true and no line is
            // created, so the farthest possible endpoint is 31 blocks away.
            while (i < MAX_FIELD_LENGTH && ok) {
                BlockState b = level.m_8055_(origin.m_5484_(newDir, i));
                ok = allowedList.contains(b.m_60734_());
                if (!ok && i > 1) {
                    if (b.m_60734_().equals(Block_Registry.NVL_BLOCK_FF_COLUMN.block.get())) {
                        this.dir = newDir;
                        this.length = i;
                        BlockEntity be = level.getExistingBlockEntity(origin.m_5484_(this.dir, i));
                        if (be instanceof FF_Column_Block_Entity) {
                            ((FF_Column_Block_Entity) be).relations.registerSource(level, be.m_58899_(), origin);
                        }
                    }
                }
                i++;
            }
            // A blocking cell that is not a column leaves length at 0, so nothing is filled.
            if (!ok) {
                if (length > 0) {
                    createField(level, origin, state);
                }
            }
        }

        /**
         * Rebuilds a line from saved data only; no scan is done and no cells or sources are
         * touched.
         */
        public NVLFFNodeField(CompoundTag tag) {
            addAllowed();
            loadFromNBT(tag);
        }

        public void saveToNBT(CompoundTag tag) {
            // dir is stored as its Direction index, with -1 for a line without a direction.
            tag.m_128405_("d", dir == null ? -1 : dir.m_122411_());
            tag.m_128405_("l", length);
        }

        public void loadFromNBT(CompoundTag tag) {
            // Missing keys leave the current values, so an empty tag gives dir null and length 0.
            if (tag.m_128441_("d")) {
                int t = tag.m_128451_("d");
                dir = (t == -1 ? null : Direction.m_122376_(t));
            }
            if (tag.m_128441_("l")) {
                length = tag.m_128451_("l");
            }
        }

        /**
         * Writes state into the interior cells only, leaving both end columns in place; with
         * length 0 or 1 the loop writes nothing.
         */
        private void createField(Level level, BlockPos origin, BlockState state) {
            for (int i = 1; i < length; i++) {
                level.m_46597_(origin.m_5484_(dir, i), state);
            }
        }

        /**
         * Erases the cells by writing the default state of the first allowed block, then tells the
         * endpoint column to forget origin as a source, which may switch it back to NORMAL.
         */
        public void clearField(Level level, BlockPos origin) {
            createField(level, origin, Blocks.f_50016_.m_49966_());
            BlockEntity be = level.getExistingBlockEntity(origin.m_5484_(dir, length));
            if (be instanceof FF_Column_Block_Entity) {
                ((FF_Column_Block_Entity) be).relations.removeSource(level, be.m_58899_(), origin);
            }
        }

        /**
         * Repaints the stored cells with a new state without rescanning, relying on the saved dir
         * and length.
         */
        public void updateField(Level level, BlockPos origin, BlockState state) {
            createField(level, origin, state);
        }
    }

    /**
     * A claimed neighbour one block away; dir is the side it lies on, and each operation is
     * forwarded to that neighbour's own node.
     */
    public static class NVLFFNodeChild implements NVL_Interface_Logger {

        public Direction dir = null;

        /**
         * Claims the neighbour only if it holds a column block entity whose node is still free;
         * the neighbour then takes the reversed scan direction as its parent side and continues
         * the claim from there. Otherwise dir stays null and the caller drops this object.
         */
        public NVLFFNodeChild(Level level, BlockPos origin, int distance, Direction scandir) {
            BlockPos local = origin.m_121945_(scandir);
            BlockEntity be = level.getExistingBlockEntity(local);
            if (be instanceof FF_Column_Block_Entity) {
                if (((FF_Column_Block_Entity) be).isFree()) {
                    this.dir = scandir;
                    ((FF_Column_Block_Entity) be).relations.setParent(level, local, this.dir.m_122424_(), distance);
                }
            }

        }

        /**
         * Restores only the direction; the neighbour's node is restored from its own saved data.
         */
        public NVLFFNodeChild(CompoundTag tag) {
            loadFromNBT(tag);
        }

        public void saveToNBT(CompoundTag tag) {
            tag.m_128405_("d", dir == null ? -1 : dir.m_122411_());
        }

        public void loadFromNBT(CompoundTag tag) {
            if (tag.m_128441_("d")) {
                int t = tag.m_128451_("d");
                dir = (t == -1 ? null : Direction.m_122376_(t));
            }
        }

        /**
         * This and the next three methods look up the column on the child's side and call the
         * matching method on its node, passing the child's position; if that block entity is no
         * longer a column, the call does nothing.
         */
        public void createFields(Level level, BlockPos origin, BlockState state) {
            BlockPos childPos = origin.m_121945_(dir);
            BlockEntity be = level.getExistingBlockEntity(childPos);
            if (be instanceof FF_Column_Block_Entity cbe) {
                cbe.relations.createFields(level, childPos, state);
            }
        }

        public void updateFields(Level level, BlockPos origin, BlockState state) {
            BlockPos childPos = origin.m_121945_(dir);
            BlockEntity be = level.getExistingBlockEntity(childPos);
            if (be instanceof FF_Column_Block_Entity cbe) {
                cbe.relations.updateFields(level, childPos, state);
            }
        }

        /**
         * Delegates to stopFields, which keeps the child's links so its fields can be created
         * again later.
         */
        public void clearFields(Level level, BlockPos origin) {
            BlockPos childPos = origin.m_121945_(dir);
            BlockEntity be = level.getExistingBlockEntity(childPos);
            if (be instanceof FF_Column_Block_Entity cbe) {
                cbe.relations.stopFields(level, childPos);
            }
        }

        /**
         * Delegates to clear, which also frees the child from this node and resets it to NORMAL.
         */
        public void clear(Level level, BlockPos origin) {
            BlockPos childPos = origin.m_121945_(dir);
            BlockEntity be = level.getExistingBlockEntity(childPos);
            if (be instanceof FF_Column_Block_Entity cbe) {
                cbe.relations.clear(level, childPos);
            }
        }

        public String getAsString() {
            return dir == null ? "null" : dir.toString();
        }
    }

    /**
     * Scan the surroundings and reserve the free neighbouring nodes.
     * A free neighbour becomes my child and I become its parent.
     *
     * @param level  In what level
     * @param origin Special Position
     * @param distance   The distance from the root.
     */
    public void scanChildren(Level level, BlockPos origin, int distance) {
        // Past the depth limit the existing childList is left as it is; otherwise it is rebuilt
        // from scratch.
        if (distance < MAX_CHILD_DISTANCE) {
            childList.clear();
            // A null level still leaves the list cleared.
            if (level == null) return;
            for (int i = 0; i < 6; i++) {
                Direction dir = Direction.m_122376_(i);
                // The parent's side is skipped; other already-claimed neighbours are rejected by
                // the isFree check in NVLFFNodeChild.
                if ((parent == null) || (!parent.equals(dir))) {
                    NVLFFNodeChild child = new NVLFFNodeChild(level, origin, distance, dir);
                    if (child.dir != null) {
                        childList.add(child);
                    }
                }
            }
        }
    }

    /**
     * Check does this node have parent already.
     *
     * @return True if this node does not have parent.
     */
    public boolean isFree() {
        return parent == null;
    }

    /**
     * Set the parent to a direction with save distance information.
     *
     * @param level  On what level.
     * @param origin On what coordinate.
     * @param newParent   Which side is the parent.
     * @param distance      Save the distance from the root.
     */
    public void setParent(Level level, BlockPos origin, Direction newParent, int distance) {
        // The parent is set before scanning, so neighbours reached later see this node as taken
        // and the claim cannot loop back into it.
        parent = newParent;
        BlockEntity be = level.getExistingBlockEntity(origin);
        if (be instanceof FF_Column_Block_Entity) {
            ((FF_Column_Block_Entity)be).setState(NVL_Active_States.INACTIVE);
        }
        // Recurses one step deeper; the chain ends when distance reaches MAX_CHILD_DISTANCE.
        this.scanChildren(level, origin, distance + 1);
    }

    // ----------------------------------
    // NBT Save
    // ----------------------------------

    public void saveToNBT(CompoundTag tag) {
        // Stored under nvlforcefieldsffn: counts in cc, fc and sc, entries in c0..cN, f0..fN and
        // s0..sN (source positions packed as longs), and the parent index in p (-1 for none).
        CompoundTag info = new CompoundTag();
        // child
        info.m_128405_("cc", childList.size());
        CompoundTag t;
        // Keys carry the list index, so the saved count tells loadFromNBT how many keys to look
        // for.
        for (int i = 0; i < childList.size(); i++) {
            t = new CompoundTag();
            childList.get(i).saveToNBT(t);
            info.m_128365_("c" + i, t);
        }
        // field
        info.m_128405_("fc", fields.size());
        for (int i = 0; i < fields.size(); i++) {
            t = new CompoundTag();
            fields.get(i).saveToNBT(t);
            info.m_128365_("f" + i, t);

        }
        // source
        info.m_128405_("sc", sourcePoints.size());
        for (int i = 0; i < sourcePoints.size(); i++) {
            info.m_128356_("s" + i, sourcePoints.get(i).m_121878_());
        }
        // Parent
        info.m_128405_("p", parent == null ? -1 : parent.m_122411_());
        tag.m_128365_("nvlforcefieldsffn", info);
    }

    /**
     * Does nothing when the sub-tag is absent, leaving the node unchanged. Otherwise the parent
     * and all three lists are replaced; entries with missing keys are skipped, so a list may end
     * up shorter than its saved count. Loaded children and fields are not checked against the
     * world.
     */
    public void loadFromNBT(CompoundTag tag) {
        if (tag.m_128441_("nvlforcefieldsffn")) {
            CompoundTag info = tag.m_128469_("nvlforcefieldsffn");
            int t1;
            // Parent
            t1 = info.m_128451_("p");
            parent = (t1 == -1 ? null : Direction.m_122376_(t1));
            // Child
            t1 = info.m_128451_("cc");
            childList.clear();
            for (int i = 0; i < t1; i++) {
                if (info.m_128441_("c" + i)) {
                    childList.add(new NVLFFNodeChild(info.m_128469_("c" + i)));
                }
            }
            // Field
            t1 = info.m_128451_("fc");
            fields.clear();
            for (int i = 0; i < t1; i++) {
                if (info.m_128441_("f" + i)) {
                    fields.add(new NVLFFNodeField(info.m_128469_("f" + i)));
                }
            }
            // Source
            t1 = info.m_128451_("sc");
            sourcePoints.clear();
            for (int i = 0; i < t1; i++) {
                if (info.m_128441_("s" + i)) {
                    sourcePoints.add(BlockPos.m_122022_(info.m_128454_("s" + i)));
                }
            }
        }
    }

    // -------------------------------------------
    // Field management
    // -------------------------------------------

    public void registerSource(Level level, BlockPos selfPos, BlockPos pos) {
        // A repeated registration is ignored and does not touch the block state.
        if (!sourcePoints.contains(pos)) {
            sourcePoints.add(pos);
            FF_Column_Block.setState(level, selfPos, NVL_Active_States.ACTIVE);
        }
    }

    public void removeSource(Level level, BlockPos selfPos, BlockPos pos) {
        // Removing a position that was never registered still resets the block to NORMAL if the
        // list is empty.
        sourcePoints.remove(pos);
        if (sourcePoints.isEmpty()) {
            FF_Column_Block.setState(level, selfPos, NVL_Active_States.NORMAL);
        }
    }

    /**
     * Run on the node at pos that owns a line ending at remote: finds the field whose endpoint pos
     * + dir * length equals remote, then erases and drops it. If several match, the last one is
     * taken; if none match, nothing changes.
     */
    private void endpointDisconnect(Level level, BlockPos pos, BlockPos remote) {
        NVLFFNodeField f = null;
        for (NVLFFNodeField field : fields) {
            if (pos.m_5484_(field.dir, field.length).equals(remote)) {
                f = field;
            }
        }
        if (f != null) {
            f.clearField(level, pos);
            fields.remove(f);
        }
    }

    /**
     * Creates the fields on every side without a child,
     * then lets the children create their fields too.
     *
     * @param level  On what level.
     * @param origin On what coordinate.
     * @param state    What state.
     */
    public void createFields(Level level, BlockPos origin, BlockState state) {
        // Looks for a line on each of the six sides that no child occupies; a side with a child is
        // skipped because that neighbour belongs to the tree rather than being an endpoint.
        boolean found;
        NVLFFNodeField f;
        int c;
        for (int i = 0; i < 6; i++) {
            found = false;
            c = 0;
            while ((c < childList.size()) && !found) {
                found = childList.get(c).dir.equals(Direction.m_122376_(i));
                c++;
            }
            if (!found) {
                // The parent's side is scanned too, but the parent sits at offset 1, so no line
                // can form there.
                f = new NVLFFNodeField(level, origin, Direction.m_122376_(i), state);
                // Scans that found no endpoint are discarded.
                if (f.length > 0) fields.add(f);
            }
        }
        // Children build their lines after this node, spreading the fields down the whole tree.
        for (NVLFFNodeChild child : childList) {
            child.createFields(level, origin, state);
        }
        // The column turns ACTIVE only after its own lines and its subtree are done.
        BlockEntity be = level.getExistingBlockEntity(origin);
        if (be instanceof FF_Column_Block_Entity) {
            ((FF_Column_Block_Entity)be).setState(NVL_Active_States.ACTIVE);
        }
    }

    /**
     * Update field from node.
     *
     * @param level  Special level.
     * @param origin Special BlockPos.
     * @param state    To state
     */
    public void updateFields(Level level, BlockPos origin, BlockState state) {
        // Only repaints stored lines and recurses; no new lines are searched for.
        for (NVLFFNodeField field : fields) {
            field.updateField(level, origin, state);
        }
        for (NVLFFNodeChild child : childList) {
            child.updateFields(level, origin, state);
        }
    }

    /**
     * Erases lines down through the tree but keeps parent and children, leaving each column
     * INACTIVE so createFields can rebuild from the same tree.
     */
    public void stopFields(Level level, BlockPos origin) {
        for (NVLFFNodeField field : fields) {
            field.clearField(level, origin);
        }
        // The list is cleared after the loop, not inside it, because removing from an ArrayList
        // while iterating it would throw.
        fields.clear();
        for (NVLFFNodeChild child : childList) {
            child.clearFields(level, origin);
        }
        BlockEntity be = level.getExistingBlockEntity(origin);
        if (be instanceof FF_Column_Block_Entity) {
            ((FF_Column_Block_Entity)be).setState(NVL_Active_States.INACTIVE);
        }
    }

    /**
     * Runs when this column is removed: erases its own lines, resets every child subtree, makes
     * each node whose line ends here erase that line, and finally removes this node from its
     * parent's child list.
     */
    public void breakMe(Level level, BlockPos origin) {
        // Nulling fields
        for (NVLFFNodeField field : fields) {
            field.clearField(level, origin);
        }
        fields.clear();
        // Nulling children
        for (NVLFFNodeChild child : childList) {
            child.clear(level, origin);
        }
        // Basic Nulling the sources.
        BlockEntity be;
        // Iterates over a copy because each endpointDisconnect erases a line ending here, which
        // can call removeSource on this node and shrink sourcePoints during the loop.
        ArrayList<BlockPos> ts = new ArrayList<>(sourcePoints);
        for (BlockPos pos : ts) {
            be = level.getExistingBlockEntity(pos);
            if (be instanceof FF_Column_Block_Entity cbe) {
                cbe.relations.endpointDisconnect(level, pos, origin);
            }
            // A source may also be a controller, whose relations take the same call.
            if (be instanceof FF_Controller_Block_Entity cbe) {
                cbe.relations.endpointDisconnect(level, pos, origin);
            }
        }
        // inform the parent.
        if (parent != null) {
            // The parent is told which side this child is on, the reverse of this node's parent
            // direction.
            be = level.getExistingBlockEntity(origin.m_121945_(parent));
            if (be instanceof FF_Column_Block_Entity cbe) {
                cbe.relations.childBroken(parent.m_122424_());
            }
            if (be instanceof FF_Controller_Block_Entity cbe) {
                cbe.relations.childBroken(parent.m_122424_());
            }
        }
    }

    /**
     * Removes the child on childDir; if none matches, the list is unchanged.
     */
    public void childBroken(Direction childDir) {
        int idx = -1;
        for (int i = 0; i < childList.size(); i++) {
            if (childList.get(i).dir.equals(childDir)) idx = i;
        }
        if (idx > -1) childList.remove(idx);
    }

    /**
     * Clear self.
     *
     * @param level  On what level.
     * @param origin On what coordinate.
     */
    public void clear(Level level, BlockPos origin) {
        // Unlike stopFields, clear also drops every child link, recursing into each subtree, and
        // frees this node by nulling parent, so it can be claimed again.
        for (NVLFFNodeField field : fields) {
            field.clearField(level, origin);
        }
        fields.clear();
        ArrayList<NVLFFNodeChild> tc = new ArrayList<>(childList);
        for (NVLFFNodeChild child : tc) {
            child.clear(level, origin);
        }
        childList.clear();
        // NORMAL marks an unlinked column here, whereas stopFields leaves it INACTIVE.
        BlockEntity be = level.getExistingBlockEntity(origin);
        if (be instanceof FF_Column_Block_Entity) {
            ((FF_Column_Block_Entity)be).setState(NVL_Active_States.NORMAL);
        }
        parent = null;
    }
}
