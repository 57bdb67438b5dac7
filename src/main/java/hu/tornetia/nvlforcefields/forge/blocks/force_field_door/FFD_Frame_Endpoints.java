/*
 * Finds and drives a two-sided force-field door frame around the controller position. scanFrame
 * counts the free column block entities stacked at the controller, then looks north, south, east
 * and west in that order for the nearest free column. It limits the door height to what both sides
 * share and stores the result in loc. Every later method walks rows from -loc.down to loc.up using
 * that loc. So myPos must be set and scanFrame run before the frame is claimed, checked or filled,
 * and uninitializeFrame needs the same loc that initializeFrame used.
 */
package hu.tornetia.nvlforcefields.forge.blocks.force_field_door;

import hu.tornetia.nvlforcefields.forge.blocks.force_field_door.column.FFD_Column_Block_Entity;
import hu.tornetia.nvlforcefields.forge.components.data_classes.NVL_Active_States;
import hu.tornetia.nvlforcefields.forge.components.interfaces.NVL_Interface_Logger;
import hu.tornetia.nvlforcefields.forge.setup.registries.Block_Registry;

import java.awt.Point;
import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class FFD_Frame_Endpoints implements NVL_Interface_Logger {
    /**
     * Allowed blocks in the scanned region, we can fill only these blocks with the field block.
     */
    public ArrayList<Block> allowedList = new ArrayList<>();

    /**
     * Max length for the frame in one direction.
     */
    public static final int MAX_LENGTH = 5;

    /**
     * Min distance between the frames sides.
     */
    public static final int MIN_DISTANCE = 2;

    /**
     * Position of the controller; loc holds the frame's relative location.
     */
    public BlockPos myPos;
    /**
     * scanFrame may replace this object instead of changing it, so a reference taken earlier can
     * go stale.
     */
    public NVL_Controller_Location loc = new NVL_Controller_Location();

    /**
     * This class is used to hold relative location info inside the pair of frame parts.
     */
    public static class NVL_Controller_Location
    {

        // Up and down from the controller position.
        public int up = 0;
        public int down = 0;

        // Position of the far side of the frame from the controller block position.
        public int distance = 0;

        // Direction of the far side from the controller block.
        public Direction dir = Direction.NORTH;

        public NVL_Controller_Location()
        {
        }

        /**
         * Copies all four fields; dir is an enum constant, so sharing it is harmless.
         */
        public NVL_Controller_Location( NVL_Controller_Location p )
        {
            this.up = p.up;
            this.down = p.down;
            this.distance = p.distance;
            this.dir = p.dir;
        }

        /**
         * Gives the no-frame result scanFrame uses when no side is found; dir becomes DOWN, not
         * the constructor's NORTH.
         */
        public void clear()
        {
            this.up = 0;
            this.down = 0;
            this.distance = 0;
            this.dir = Direction.DOWN;
        }

        /**
         * The fields go into a nested compound named prefix plus NVLGL, so one tag can hold
         * several locations under different prefixes.
         */
        public void SaveToNBT( CompoundTag tag, String prefix )
        {
            CompoundTag internal = new CompoundTag();

            internal.m_128405_( "u", up );
            internal.m_128405_( "d", down );
            internal.m_128405_( "l", distance );
            internal.m_128359_( "f", dir.m_122433_() );

            tag.m_128365_(prefix + "NVLGL", internal );
        }

        /**
         * Returns false when the nested compound or any of its four keys is missing. Keys that are
         * present are still read, and each missing key leaves its field unchanged.
         */
        public boolean LoadFromNBT( CompoundTag tag, String prefix )
        {
            boolean r = true;
            if( tag.m_128441_(prefix + "NVLGL" ) )
            {
                CompoundTag internal = tag.m_128469_(prefix + "NVLGL" );

                if( internal.m_128441_( "u" ) )
                    up = internal.m_128451_( "u" );
                else
                    r = false;

                if( internal.m_128441_( "d" ) )
                    down = internal.m_128451_( "d" );
                else
                    r = false;

                if( internal.m_128441_( "l" ) )
                    distance = internal.m_128451_( "l" );
                else
                    r = false;

                if( internal.m_128441_( "f" ) )
                    dir = Direction.m_122402_(internal.m_128461_( "f" ));
                else
                    r = false;

            }
            else
                r = false;

            return r;
        }

        public String getAsString()
        {
            return "up:" + up + ",down:" + down + ",distance:" + distance + ",dir:" + dir.m_122433_();
        }
    }

    public FFD_Frame_Endpoints()
    {
        // scanForObstruction treats any block not equal to one of these entries as an obstacle;
        // the door's own field block is included, so an existing field does not count as one.
        allowedList.add(Blocks.f_50016_);
        allowedList.add(Blocks.f_50627_);
        allowedList.add(Blocks.f_50626_);
        allowedList.add(Blocks.f_49990_);
        allowedList.add(Blocks.f_49991_);
        allowedList.add(Block_Registry.NVL_BLOCK_FFD_FIELD.block.get());
    }

    /**
     * Counts the consecutive free FF columns above and below the given position.
     * @return X and Y means the up and down level which is possible to open wall.
     */
    private Point scanColumn(Level level, BlockPos pos, int upMax, int downMax)
    {
        Point p = new Point(0, 0);

        boolean found = true;
        // The start position itself is never checked. Example: upMax 5, free columns at offsets 1
        // and 2, none at 3: found turns false at 3 and p.x stays 2.
        for( int up = 1; up <= upMax && found; up++ )
        {
            BlockEntity e = level.getExistingBlockEntity(pos.m_6630_(up));
            if( e instanceof FFD_Column_Block_Entity)
                found = ((FFD_Column_Block_Entity) e).isFree();
            else
                found = false;

            if( found )
                p.x = up;
        }

        // found must be reset, or a stop in the upward scan would skip the downward scan entirely.
        found = true;
        for( int down = 1; down <= downMax && found; down++ )
        {
            BlockEntity e = level.getExistingBlockEntity(pos.m_6625_(down));
            if( e instanceof FFD_Column_Block_Entity)
                found = ((FFD_Column_Block_Entity) e).isFree();
            else
                found = false;

            if( found )
                p.y = down;
        }

        return p;
    }

    private NVL_Controller_Location scanSide(Level level, Direction dir, NVL_Controller_Location reference)
    {
        // Starting from a copy keeps reference's distance, 0 when called from scanFrame, so the
        // caller can spot a failed side by distance still being 0.
        NVL_Controller_Location r = new NVL_Controller_Location(reference);

        int found = 0;
        // Checks offsets 2 through 9 (MIN_DISTANCE to MAX_LENGTH*2-1) and keeps the first free
        // column; taken columns and other blocks are passed over, not treated as walls.
        for( int l = MIN_DISTANCE; l < MAX_LENGTH * 2 && found == 0; l++ )
        {
            BlockEntity e = level.getExistingBlockEntity(myPos.m_5484_(dir, l));
            if( e instanceof FFD_Column_Block_Entity)
                if( ((FFD_Column_Block_Entity) e).isFree() )
                    found = l;
        }

        if( found > 0 )
        {
            // The far column is scanned only as far as the controller's own counts, so the door is
            // no taller than either side. Example: controller up 3 down 1, far column free up 2
            // down 4, gives up 2 down 1.
            Point p = scanColumn(level, myPos.m_5484_(dir, found), reference.up, reference.down);
            // A far column with no free neighbours is rejected: up and down are zeroed and
            // distance keeps reference's value.
            if( p.x + p.y > 0 )
            {
                r.up = p.x;
                r.down = p.y;
                r.distance = found;
                r.dir = dir;
            }
            else
            {
                r.up = 0;
                r.down = 0;
            }
        }

        return r;
    }

    public void scanFrame( Level level )
    {
        Point p = scanColumn(level, myPos, MAX_LENGTH, MAX_LENGTH);
        loc.up = p.x;
        loc.down = p.y;
        // Distance 0 and DOWN mark that no far side is chosen yet; scanSide copies these as its
        // starting point.
        loc.distance = 0;
        loc.dir = Direction.DOWN;

        // Find other side, we scan sides one by one and choose the first working side.
        NVL_Controller_Location t = scanSide(level, Direction.NORTH, loc);
        // The first direction with a positive distance wins, so a frame found to the north hides
        // any to the south, east or west.
        if( t.distance > 0 )
        {
            loc = t;
        }
        else
        {
            t = scanSide(level, Direction.SOUTH, loc);
            if( t.distance > 0 )
            {
                loc = t;
            }
            else
            {
                t = scanSide(level, Direction.EAST, loc);
                if( t.distance > 0 )
                {
                    loc = t;
                }
                else
                {
                    t = scanSide(level, Direction.WEST, loc);
                    if( t.distance > 0 )
                    {
                        loc = t;
                    }
                    else
                        loc.clear();
                }
            }
        }
    }

    private void takeColumn( Level level, BlockPos pos )
    {
        // Positions without a column block entity are skipped. The axis comes from loc.dir, so the
        // column's orientation follows the door's direction.
        BlockEntity be = level.getExistingBlockEntity(pos);
        if( be instanceof FFD_Column_Block_Entity)
            ((FFD_Column_Block_Entity) be).setController(myPos, loc.dir.m_122434_() );
    }

    private void releaseColumn( Level level, BlockPos pos )
    {
        BlockEntity be = level.getExistingBlockEntity(pos);
        if( be instanceof FFD_Column_Block_Entity)
            ((FFD_Column_Block_Entity) be).clearController();
    }

    /**
     * This sets the controller in the found columns.
     */
    public void initializeFrame(Level level)
    {
        // The range is inclusive. Example: down 1, up 2 gives rows -1 to 2, four on each side,
        // including row 0 at myPos and at the far end.
        for( int v = -loc.down; v <= loc.up; v++ )
        {
            takeColumn(level, myPos.m_6630_(v));
            takeColumn(level, myPos.m_5484_(loc.dir, loc.distance).m_6630_(v));
        }
    }

    /**
     * Only rows in the current loc are released, so if loc changed after initializeFrame, rows
     * outside the new range keep this controller.
     */
    public void uninitializeFrame(Level level)
    {
        for( int v = -loc.down; v <= loc.up; v++ )
        {
            releaseColumn(level, myPos.m_6630_(v));
            releaseColumn(level, myPos.m_5484_(loc.dir, loc.distance).m_6630_(v));
        }
    }

    /**
     * It search for obstruction between the 2 columns
     */
    private boolean scanForObstruction( Level level, BlockPos pos, Direction dir, int distance )
    {
        boolean ok = true;
        // Only cells strictly between the columns are checked; a distance of 0 or 1 skips the loop
        // and returns true, so a cleared loc reports free.
        for( int i = 1; i < distance && ok; i++ )
        {
            BlockState b = level.m_8055_(pos.m_5484_(dir, i));
            ok = allowedList.contains( b.m_60734_() );
        }

        return ok;
    }

    /**
     *  It searches for any block between all the necessary columns which is not in the allowed list.
     */
    public boolean freeToOpen( Level level )
    {
        boolean r = true;

        // Stops at the first obstructed row.
        for( int i = -loc.down; i <= loc.up && r; i++ )
            r = scanForObstruction(level, myPos.m_6630_(i), loc.dir, loc.distance );

        return r;
    }

    private void makeField( Level level, BlockPos pos, Direction dir, int distance, BlockState state )
    {
        // Flag 3 notifies neighbours and sends the change to clients. i stops before distance, so
        // the far column is never overwritten.
        for( int i = 1; i < distance; i++ )
            level.m_7731_(pos.m_5484_(dir, i), state, 3);
    }

    private void updateField( Level level, BlockPos pos, Direction dir, int distance, BlockState state )
    {
        for( int i = 1; i < distance; i++ )
        {
            BlockState bs = level.m_8055_(pos.m_5484_(dir, i));
            // Only cells still holding the field block are replaced, so a block placed in the
            // opening afterwards is left alone.
            if( bs.m_60734_().equals(Block_Registry.NVL_BLOCK_FFD_FIELD.block.get() ) )
                level.m_46597_(pos.m_5484_(dir, i), state);
        }
    }

    private void openColumn( Level level, BlockPos pos, boolean state )
    {
        BlockEntity be = level.getExistingBlockEntity(pos);
        if( be instanceof FFD_Column_Block_Entity)
            ((FFD_Column_Block_Entity) be).setState(state ? NVL_Active_States.ACTIVE : NVL_Active_States.INACTIVE, loc.dir.m_122434_() );
    }

    /**
     * Makes the ff field and sets the state of the columns.
     */
    public void createEventHorizon(Level level, BlockState bState, boolean field )
    {
        // makeField writes bState into every cell between the columns without looking at what is
        // there, so obstruction checks are left to freeToOpen; field picks ACTIVE or INACTIVE for
        // both columns of each row.
        for( int v = -loc.down; v <= loc.up; v++ )
        {
            makeField(level, myPos.m_6630_(v), loc.dir, loc.distance, bState );
            openColumn(level, myPos.m_6630_(v), field );
            openColumn(level, myPos.m_5484_(loc.dir, loc.distance).m_6630_(v), field );
        }
    }

    /**
     * Updates the existing ff field blocks.
     */
    public void updateEventHorizon(Level level, BlockState bState )
    {
        for( int v = -loc.down; v <= loc.up; v++ )
        {
            updateField(level, myPos.m_6630_(v), loc.dir, loc.distance, bState );
        }
    }
}
