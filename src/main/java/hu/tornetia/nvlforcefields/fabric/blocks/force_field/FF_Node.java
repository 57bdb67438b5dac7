/*
 * Keeps the network relations of one force field column or controller. These are a tree of
 * adjacent columns reached through childList, plus straight fields running from this node to
 * distant columns. Adopting a neighbour through NVLFFNodeChild calls setParent on it, which
 * rescans one level deeper, so the tree grows recursively up to MAX_CHILD_DISTANCE. createFields,
 * updateFields and stopFields then walk that tree depth-first, filling, refilling or clearing the
 * field spans, and the column at the far end of each span records this node in sourcePoints.
 * breakMe and clear tear the structure down, and saveToNBT and loadFromNBT persist it.
 */
package hu.tornetia.nvlforcefields.fabric.blocks.force_field;

import hu.tornetia.nvlforcefields.fabric.blocks.force_field.column.FF_Column_Block;
import hu.tornetia.nvlforcefields.fabric.blocks.force_field.column.FF_Column_Block_Entity;
import hu.tornetia.nvlforcefields.fabric.blocks.force_field.controller.FF_Controller_Block_Entity;
import hu.tornetia.nvlforcefields.fabric.components.data_classes.NVL_Active_States;
import hu.tornetia.nvlforcefields.fabric.components.interfaces.NVL_Interface_Logger;
import hu.tornetia.nvlforcefields.fabric.setup.registries.Block_Registry;

import java.util.ArrayList;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class FF_Node implements NVL_Interface_Logger {
    /**
     * Scans run only while distance is below 6. If a root scans at 0, its tree reaches at most six
     * levels of columns: a node scanning at 5 adopts children whose own scan gets 6 and stops.
     */
    public static final int MAX_CHILD_DISTANCE = 6;

    /**
     * Direction from this node toward the node that adopted it. Null means free, which is what
     * isFree reports and what lets a scan adopt this node.
     */
    private class_2350 parent = null;
    public final ArrayList<NVLFFNodeChild> childList = new ArrayList<>();
    /**
     * Positions of other nodes whose fields end at this node. registerSource marks the block
     * ACTIVE when one is added, and removeSource returns it to NORMAL once the list empties.
     */
    public final ArrayList<class_2338> sourcePoints = new ArrayList<>();
    public final ArrayList<NVLFFNodeField> fields = new ArrayList<>();

    public void scanChildren(class_1937 world, class_2338 origin, int distance) {
        if (distance < MAX_CHILD_DISTANCE) {
            // The list is cleared only inside this guard, so a call at or beyond the limit leaves
            // existing children in place.
            childList.clear();
            if (world != null) {
                for (int i = 0; i < 6; i++) {
                    class_2350 dir = class_2350.method_10143(i);
                    // The parent direction is skipped, so a scan never tries to adopt the node
                    // that adopted it.
                    if ((parent == null) || (! parent.equals(dir))) {
                        NVLFFNodeChild child = new NVLFFNodeChild(world, origin, distance, dir);
                        // A child whose dir stayed null found no free column there and is dropped.
                        if (child.dir != null) childList.add(child);
                    }
                }
            }
        }
    }

    public boolean isFree() {
        return parent == null;
    }

    public void setParent(class_1937 world, class_2338 origin, class_2350 newParent, int distance) {
        parent = newParent;
        class_2586 be = world.method_8321(origin);
        // Being adopted marks this column INACTIVE before its own children are scanned.
        if (be instanceof FF_Column_Block_Entity) {
            ((FF_Column_Block_Entity) be).setState(NVL_Active_States.INACTIVE);
        }
        // Recurses: each adopted child scans one step deeper, so building the tree is a chain of
        // constructor and setParent calls.
        scanChildren( world, origin, distance + 1 );
    }

    public void saveToNBT(class_2487 tag){
        class_2487 info = new class_2487();
        // Layout: cc and c<i> for children, fc and f<i> for fields, sc and s<i> for source
        // positions, p for the parent direction index or -1 when free.
        info.method_10569( "cc", childList.size() );
        for ( int i = 0;i < childList.size(); i++ ) {
            class_2487 t = new class_2487();
            childList.get(i).saveToNBT(t);
            info.method_10566("c"+i, t );
        }
        info.method_10569( "fc", fields.size() );
        for ( int i = 0;i < fields.size(); i++ ) {
            class_2487 t = new class_2487();
            fields.get(i).saveToNBT(t);
            info.method_10566( "f"+i, t );
        }
        info.method_10569( "sc", sourcePoints.size() );
        for ( int i = 0;i < sourcePoints.size(); i++ ) {
            // Positions are stored packed into a long and unpacked with method_10092 on load.
            info.method_10544( "s"+i, sourcePoints.get(i).method_10063() );
        }
        info.method_10569("p", (parent==null)?-1:parent.method_10146());
        // Everything is nested under the single key nvlforcefieldsffn, which loadFromNBT checks
        // for.
        tag.method_10566("nvlforcefieldsffn", info);
    }

    public void loadFromNBT(class_2487 tag){
        // Without that key nothing is reset, so the node keeps whatever it already held.
        if (tag.method_10545("nvlforcefieldsffn")) {
            class_2487 info = tag.method_10562("nvlforcefieldsffn");
            int t = info.method_10550("p");
            parent = (t==-1)?null:class_2350.method_10143(t);
            t = info.method_10550("cc");
            childList.clear();
            // The stored counts drive these loops, but any missing c, f or s entry is skipped, so
            // a list can come back shorter than its count.
            for ( int i = 0;i < t; i++ ) {
                // The tag constructor only restores dir; unlike the scanning constructor, it does
                // not touch the neighbour.
                if (info.method_10545("c"+i))
                    childList.add(new NVLFFNodeChild( info.method_10562("c"+i) ));
            }
            t = info.method_10550("fc");
            fields.clear();
            for ( int i = 0;i < t; i++ ) {
                if (info.method_10545("f"+i))
                    fields.add(new NVLFFNodeField( info.method_10562("f"+i) ));
            }
            t = info.method_10550("sc");
            sourcePoints.clear();
            for ( int i = 0;i < t; i++ ) {
                if (info.method_10545("s"+i))
                    sourcePoints.add(class_2338.method_10092( info.method_10537("s"+i) ));
            }
        }
    }

    public void registerSource(class_1937 world, class_2338 selfPos, class_2338 pos) {
        // A repeated registration of the same position is ignored, so each source appears once.
        if (! sourcePoints.contains(pos)) {
            sourcePoints.add(pos);
            FF_Column_Block.setState(world, selfPos, NVL_Active_States.ACTIVE);
        }
    }

    public void removeSource( class_1937 world, class_2338 selfPos, class_2338 pos) {
        sourcePoints.remove(pos);
        // This check runs even when pos was not in the list, so a removal from an already empty
        // list still sets NORMAL.
        if (sourcePoints.isEmpty()) FF_Column_Block.setState(world, selfPos, NVL_Active_States.NORMAL);
    }

    /**
     * Called on a source node by the endpoint being broken. It finds the field whose end, pos plus
     * dir times length, equals remote, then clears that span and drops it. If several fields
     * match, the last one is used.
     */
    private void endpointDisconnect(class_1937 world, class_2338 pos, class_2338 remote) {
        NVLFFNodeField f = null;
        for (NVLFFNodeField field : fields) {
            // Example: pos at x 0 with a field heading east of length 5 ends at x 5, so a remote
            // at x 5 matches.
            if (pos.method_10079(field.dir, field.length).equals(remote)) {
                f = field;
            }
        }
        if( f != null) {
            f.clearField(world, pos);
            fields.remove(f);
        }
    }

    /**
     * A field is tried only in directions with no child, so adopted neighbours never get a field
     * toward them.
     */
    public void createFields(class_1937 world, class_2338 origin, class_2680 state) {
        //gen new fiels where necessary
        for ( int i = 0; i < 6; i++ ) {
            //check for existance of field/child
            boolean found = false;
            int c = 0;
            while ((c<childList.size()) && ( !found )) {
                found = childList.get(c).dir.equals(class_2350.method_10143(i));
                c++;
            }
            if (! found ) {
                //create new field
                NVLFFNodeField f = new NVLFFNodeField(world, origin, class_2350.method_10143(i), state);
                // length stays 0 when no column ended the run, so such attempts are discarded. A
                // column touching this node at step 1 never forms a field, because the constructor
                // requires i > 1.
                if (f.length > 0) fields.add(f);
            }
        }
        // Children are handled after this node's own fields, so the whole subtree is filled
        // depth-first.
        for (NVLFFNodeChild child: childList) {
            child.createFields(world, origin, state);
        }

        class_2586 be = world.method_8321(origin);
        // The block entity is set ACTIVE last, once its own fields and its subtree exist.
        if (be instanceof FF_Column_Block_Entity) {
            ((FF_Column_Block_Entity) be).setState(NVL_Active_States.ACTIVE);
        }
    }

    /**
     * Rewrites every existing span with state without rescanning or changing lengths, then
     * recurses into each child.
     */
    public void updateFields(class_1937 world, class_2338 origin, class_2680 state) {
        for (NVLFFNodeField field: fields)
            field.updateField(world, origin, state);
        for (NVLFFNodeChild child: childList)
            child.updateFields(world, origin, state);

    }

    /**
     * Clears spans across the subtree and marks its nodes INACTIVE, but keeps childList, so the
     * tree survives for a later createFields.
     */
    public void stopFields(class_1937 world, class_2338 origin) {
        for (NVLFFNodeField field: fields)
            field.clearField(world, origin);
        // Emptied so that no stale entry survives into a later createFields or updateFields.
        fields.clear();
        for (NVLFFNodeChild child: childList)
            child.clearFields(world, origin);

        class_2586 be = world.method_8321(origin);
        if (be instanceof FF_Column_Block_Entity) {
            ((FF_Column_Block_Entity) be).setState(NVL_Active_States.INACTIVE);
        }
    }

    /**
     * Removes this node from the network when its block breaks. Its fields go, and its whole
     * subtree is reset to free NORMAL columns. Every source drops the field ending here, and the
     * parent forgets this child.
     */
    public void breakMe(class_1937 world, class_2338 origin) {
        //clear length of massive on break
        for (NVLFFNodeField field: fields)
            field.clearField(world, origin);
        fields.clear();

        //remove child registration from childs
        for (NVLFFNodeChild child: childList)
            child.clear(world, origin);

        //remove from endpoints
        ArrayList<class_2338> ts = new ArrayList<>(sourcePoints);
        // Iterates a copy, because endpointDisconnect on a source may reach this node again
        // through clearField and removeSource, which would edit sourcePoints mid-loop.
        for (class_2338 pos: ts) {
            class_2586 be = world.method_8321(pos);
            if (be instanceof FF_Column_Block_Entity) {
                ((FF_Column_Block_Entity) be).relations.endpointDisconnect(world, pos, origin);
            }
            if (be instanceof FF_Controller_Block_Entity) {
                ((FF_Controller_Block_Entity) be).relations.endpointDisconnect(world, pos, origin);
            }
        }

        //remove from parent
        if (parent != null) {
            // The parent sits one step in the parent direction and is given the opposite
            // direction, since from its side this node lies that way. For example, a parent one
            // block below removes its child in the upward direction.
            class_2586 be = world.method_8321(origin.method_10093(parent));
            if (be instanceof FF_Column_Block_Entity) {
                ((FF_Column_Block_Entity) be).relations.childBroken(parent.method_10153());
            }
            if (be instanceof FF_Controller_Block_Entity) {
                ((FF_Controller_Block_Entity) be).relations.childBroken(parent.method_10153());
            }
        }
    }

    /**
     * Removes the child recorded in childDir. With duplicates the last match goes, and an unknown
     * direction changes nothing.
     */
    public void childBroken(class_2350 childDir) {
        int idx = -1;
        for (int i = 0; i < childList.size(); i++)
            if (childList.get(i).dir.equals(childDir))
                idx = i;
        if (idx > -1) childList.remove(idx);
    }

    /**
     * Resets this node and, recursively, its whole subtree to free NORMAL nodes so later scans can
     * adopt them again. Unlike breakMe, it does not notify sources or the parent.
     */
    public void clear(class_1937 world, class_2338 origin) {
        //clear length of massive on break
        for (NVLFFNodeField field: fields)
            field.clearField(world, origin);
        fields.clear();

        //remove child registration from childs
        ArrayList<NVLFFNodeChild> tc = new ArrayList<>(childList);
        for (NVLFFNodeChild child: tc)
            child.clear(world, origin);
        childList.clear();

        class_2586 be = world.method_8321(origin);
        if (be instanceof FF_Column_Block_Entity) {
            ((FF_Column_Block_Entity) be).setState(NVL_Active_States.NORMAL);
        }
        // Setting parent to null last makes isFree true again.
        parent = null;
    }

    /**
     * One adopted neighbour, stored only as the direction from this node. Every operation
     * recomputes the neighbour's position and forwards the call to its FF_Node.
     */
    public static class NVLFFNodeChild implements NVL_Interface_Logger {
        public class_2350 dir = null;

        /**
         * Constructing has side effects. A free column at origin plus scandir is claimed by giving
         * it the reverse direction as parent, which starts its own scan. Otherwise dir stays null.
         */
        public NVLFFNodeChild( class_1937 world, class_2338 origin, int distance, class_2350 scandir ) {
            class_2338 local = origin.method_10093(scandir);
            class_2586 be = world.method_8321(local);
            if (be instanceof FF_Column_Block_Entity) {
                if (((FF_Column_Block_Entity) be).isFree()) {
                    dir = scandir;
                    ((FF_Column_Block_Entity) be).relations.setParent(world, local, dir.method_10153(), distance);
                }
            }
        }

        public NVLFFNodeChild( class_2487 tag ) { loadFromNBT(tag); }

        public void saveToNBT(class_2487 tag){
            tag.method_10569("d", (dir==null)?-1:dir.method_10146());
        }

        public void loadFromNBT(class_2487 tag){
            if ( tag.method_10545("d") ) {
                int t = tag.method_10550("d");
                dir = (t==-1)?null:class_2350.method_10143(t);
            }
        }

        public void createFields(class_1937 world, class_2338 origin, class_2680 state) {
            class_2338 childPos = origin.method_10093(dir);
            class_2586 be = world.method_8321(childPos);
            // Calls are forwarded only to column block entities; a controller or a missing entity
            // at childPos is skipped, here and in the other forwarding methods.
            if (be instanceof FF_Column_Block_Entity) {
                ((FF_Column_Block_Entity) be).relations.createFields( world, childPos, state);
            }
        }

        public void updateFields(class_1937 world, class_2338 origin, class_2680 state) {
            class_2338 childPos = origin.method_10093(dir);
            class_2586 be = world.method_8321(childPos);
            if (be instanceof FF_Column_Block_Entity) {
                ((FF_Column_Block_Entity) be).relations.updateFields(world, childPos, state);
            }
        }

        public void clearFields(class_1937 world, class_2338 origin) {
            class_2338 childPos = origin.method_10093(dir);
            class_2586 be = world.method_8321(childPos);
            if (be instanceof FF_Column_Block_Entity) {
                ((FF_Column_Block_Entity) be).relations.stopFields(world, childPos);
            }
        }

        public void clear(class_1937 world, class_2338 origin) {
            class_2338 childPos = origin.method_10093(dir);
            class_2586 be = world.method_8321(childPos);
            if (be instanceof FF_Column_Block_Entity) {
                ((FF_Column_Block_Entity) be).relations.clear(world, childPos);
            }
        }

        public String getAsString() {
            return (dir == null)?"null":dir.toString();
        }
    }

    /**
     * A straight span from a node to another column at most MAX_FIELD_LENGTH - 1 steps away. dir
     * and length locate the far endpoint, and the blocks strictly between the two ends form the
     * field.
     */
    public static class NVLFFNodeField implements NVL_Interface_Logger{
        public static final int MAX_FIELD_LENGTH = 32;

        /**
         * Block types a span may pass through; each instance builds its own list through
         * addAllowed.
         */
        public final ArrayList<class_2248> allowedList = new ArrayList<>();
        public class_2350 dir = null;
        public int length = 0;

        private void addAllowed() {
            allowedList.add(class_2246.field_10124);
            allowedList.add(class_2246.field_10543);
            allowedList.add(class_2246.field_10243);
            allowedList.add(class_2246.field_10382);
            allowedList.add(class_2246.field_10164);
        }

        /**
         * Walks outward from step 1 and stops at the first block not in allowedList. Only if that
         * block is an NVL_BLOCK_FF_COLUMN at step 2 or more are dir and length set and the span
         * filled.
         */
        public NVLFFNodeField(class_1937 world, class_2338 origin, class_2350 newDir, class_2680 state) {
            addAllowed();
            boolean ok = true;
            //check the access of the blocks in the field
            for (int i = 1; i < MAX_FIELD_LENGTH && ok; i++) {
                class_2680 b = world.method_8320(origin.method_10079(newDir, i));
                ok = allowedList.contains(b.method_26204());
                // Example: steps 1 to 4 allowed and a column at step 5 give length 5, and steps 1
                // to 4 are filled.
                if ((! ok) && (i>1) && (b.method_26204().equals(Block_Registry.NVL_BLOCK_FF_COLUMN))) {
                    dir = newDir;
                    length = i;
                    //tell the parent we accept him as endpoint
                    class_2586 be = world.method_8321(origin.method_10079(dir,i));
                    // The far column records origin as a source, which marks its block ACTIVE.
                    if (be instanceof FF_Column_Block_Entity) {
                        ((FF_Column_Block_Entity) be).relations.registerSource(world, be.method_11016(), origin);
                    }
                }
            }
            // length > 0 implies ok is false, so this only runs after a column ended the walk.
            if ((!ok) && (length > 0)) {
                //create new field
                createField(world, origin, state);
            }
        }

        /**
         * Restored fields only read dir and length; no blocks are placed and no source is
         * registered.
         */
        public NVLFFNodeField(class_2487 tag){
            addAllowed();
            loadFromNBT(tag);
        }

        public void saveToNBT(class_2487 tag){
            tag.method_10569("d", (dir==null)?-1:dir.method_10146());
            tag.method_10569("l", length);
        }

        public void loadFromNBT(class_2487 tag){
            if ( tag.method_10545("d") ) {
                int t = tag.method_10550("d");
                dir = (t==-1)?null:class_2350.method_10143(t);
            }
            if (tag.method_10545("l"))
                length = tag.method_10550("l");
        }

        private void createField(class_1937 world, class_2338 origin, class_2680 state) {
            // Steps from 1 up to length - 1, so neither endpoint is overwritten, and a length of 0
            // or 1 places nothing.
            for (int i = 1 ; i < length; i++) {
                world.method_8501(origin.method_10079(dir, i), state);
            }
        }

        public void clearField(class_1937 world, class_2338 origin) {
            // Clearing reuses createField with field_10124's default state, then unregisters
            // origin at the far end.
            createField(world, origin, class_2246.field_10124.method_9564());
            //tell the parent we leaving this endpoint
            class_2586 be = world.method_8321(origin.method_10079(dir, length));
            if (be instanceof FF_Column_Block_Entity) {
                ((FF_Column_Block_Entity) be).relations.removeSource( world, be.method_11016(), origin);
            }
        }

        public void updateField(class_1937 world, class_2338 origin, class_2680 state) {
            createField(world, origin, state);

        }
    }

}
