/*
 * Finds and drives a frame of two column blocks around myPos. scanFrame counts the free
 * NVLFFDColumnBlockEntity blocks stacked above and below myPos. It then looks 2 to 9 blocks out to
 * the north, south, east and west, in that order, and stores the first free column it finds in
 * loc. With loc set, initializeFrame and uninitializeFrame bind or release both columns row by
 * row, freeToOpen checks the gap against allowedList, and createEventHorizon and
 * updateEventHorizon fill or restyle the gap. myPos must be set before any scan, and every later
 * step reads loc.
 */
package hu.tornetia.nvlforcefields.components.data_classes;

import hu.tornetia.nvlforcefields.Setup.NVLBlockRegistry;
import hu.tornetia.nvlforcefields.blocks.ffdcolumn.NVLFFDColumnBlockEntity;
import hu.tornetia.nvlforcefields.components.interfaces.NVLInterfaceLogger;

import java.awt.Point;
import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class NVLFFDFrameEndpoints implements NVLInterfaceLogger {
    /**
     * Blocks the gap may hold before opening: the air kinds, water, lava and the field block
     * itself, so a field already placed does not count as an obstruction.
     */
    public ArrayList<Block> allowedList = new ArrayList<>();
    static public final int MAXLENGTH = 5;
    static public final int MINDISTANCE = 2;
    public BlockPos myPos;
    public NVLControllerLocation loc = new NVLControllerLocation();

    public NVLFFDFrameEndpoints() {
        this.allowedList.add(Blocks.AIR);
        this.allowedList.add(Blocks.CAVE_AIR);
        this.allowedList.add(Blocks.VOID_AIR);
        this.allowedList.add(Blocks.WATER);
        this.allowedList.add(Blocks.LAVA);
        this.allowedList.add(NVLBlockRegistry.NVL_Block_FFDField.block.get());
    }

    /**
     * Counts contiguous free columns upward into x and downward into y, each stopping at its limit
     * or at the first non-free block; e.g. free at +1 and +2, stone at +3 gives x = 2.
     */
    private Point scanColumn(Level level, BlockPos pos, int upMax, int downMax) {
        int i;
        Point p = new Point(0, 0);
        boolean found = true;
        for (i = 1; i <= upMax && found; i++) {
            var e = level.getExistingBlockEntity(pos.above(i));
            if (e instanceof NVLFFDColumnBlockEntity) found = ((NVLFFDColumnBlockEntity) e).isFree();
            else found = false;
            if (found) p.x = i;
        }
        found = true;
        for (i = 1; i <= downMax && found; i++) {
            var e = level.getExistingBlockEntity(pos.below(i));
            if (e instanceof NVLFFDColumnBlockEntity) found = ((NVLFFDColumnBlockEntity) e).isFree();
            else found = false;
            if (found) p.y = i;
        }
        return p;
    }

    private NVLControllerLocation scanSide(Level level, Direction dir, NVLControllerLocation reference) {
        NVLControllerLocation r = new NVLControllerLocation(reference);
        int found = 0;
        // Starting at 2 keeps an adjacent column from pairing, so the gap holds at least one
        // block; non-free columns are passed over and the nearest free one within 9 is taken.
        for (int i = 2; i < 10 && found == 0; i++) {
            var e = level.getExistingBlockEntity(myPos.relative(dir, i));

            if (e instanceof NVLFFDColumnBlockEntity) if (((NVLFFDColumnBlockEntity) e).isFree()) found = i;
        }
        if (found > 0) {
            // The far column is measured only up to the near column's reach, e.g. reference up 3
            // with five free blocks above the far column gives up 3.
            Point p = scanColumn(level, myPos.relative(dir, found), reference.up, reference.down);
            if ((p.x + p.y) > 0) {
                r.up = p.x;
                r.down = p.y;
                r.distance = found;
                r.dir = dir;
            } else {
                r.up = 0;
                r.down = 0;
            }
        }
        return r;
    }

    public void scanFrame(Level level) {
        // A myPos with no free column above or below gives up and down 0, so no side can match and
        // loc ends up cleared.
        Point p = scanColumn(level, myPos, MAXLENGTH, MAXLENGTH);
        loc.up = p.x;
        loc.down = p.y;
        loc.distance = 0;
        loc.dir = Direction.DOWN;
        // The first side with distance > 0 wins; if none does, loc is cleared to zeros with
        // direction DOWN.
        NVLControllerLocation t = scanSide(level, Direction.NORTH, loc);
        if (t.distance > 0) loc = t;
        else {
            t = scanSide(level, Direction.SOUTH, loc);
            if (t.distance > 0) loc = t;
            else {
                t = scanSide(level, Direction.EAST, loc);
                if (t.distance > 0) loc = t;
                else {
                    t = scanSide(level, Direction.WEST, loc);
                    if (t.distance > 0) loc = t;
                    else loc.clear();
                }
            }
        }
    }

    private void takeColumn(Level level, BlockPos pos) {
        var be = level.getExistingBlockEntity(pos);
        if (be instanceof NVLFFDColumnBlockEntity) {
            ((NVLFFDColumnBlockEntity) be).setController(myPos, loc.dir.getAxis());
        }
    }

    private void releaseColumn(Level level, BlockPos pos) {
        var be = level.getExistingBlockEntity(pos);
        if (be instanceof NVLFFDColumnBlockEntity) {
            ((NVLFFDColumnBlockEntity) be).clearController();
        }
    }

    public void initializeFrame(Level level) {
        // Rows run from -down to up, including row 0 at myPos, on both columns; e.g. down 1 and up
        // 2 give four rows.
        for (int i = -loc.down; i <= loc.up; i++) {
            takeColumn(level, myPos.above(i));
            takeColumn(level, myPos.relative(loc.dir, loc.distance).above(i));
        }
    }

    public void uninitializeFrame(Level level) {
        for (int i = -loc.down; i <= loc.up; i++) {
            releaseColumn(level, myPos.above(i));
            releaseColumn(level, myPos.relative(loc.dir, loc.distance).above(i));
        }
    }

    /**
     * Checks only offsets 1 to distance - 1, stopping at the first block not in allowedList;
     * distance 0 or 1 checks nothing and returns true.
     */
    private boolean scanForObstruction(Level level, BlockPos pos, Direction dir, int distance) {
        boolean ok = true;
        BlockState b;
        int i = 1;
        while (i < distance && ok) {
            b = level.getBlockState(pos.relative(dir, i));
            ok = allowedList.contains(b.getBlock());
            i++;
        }
        return ok;
    }

    public boolean freeToOpen(Level level) {
        boolean r = true;
        for (int i = -loc.down; i <= loc.up && r; ++i) {
            r = scanForObstruction(level, myPos.above(i), loc.dir, loc.distance);
        }
        return r;
    }

    private void makeField(Level level, BlockPos pos, Direction dir, int distance, BlockState state) {
        for (int i = 1; i < distance; i++) {
            level.setBlock(pos.relative(dir, i), state, Block.UPDATE_ALL);
        }
    }

    private void updateField(Level level, BlockPos pos, Direction dir, int distance, BlockState state) {
        for (int i = 1; i < distance; i++) {
            BlockState bs = level.getBlockState(pos.relative(dir, i));
            // Only blocks that are the field block right now are replaced, so gap blocks changed
            // since the field was made are left alone.
            if (bs.getBlock().equals(NVLBlockRegistry.NVL_Block_FFDField.block.get())) {
                level.setBlockAndUpdate(pos.relative(dir, i), state);
            }
        }
    }

    private void openColumn(Level level, BlockPos pos, boolean state) {
        var be = level.getExistingBlockEntity(pos);
        if (be instanceof NVLFFDColumnBlockEntity) {
            ((NVLFFDColumnBlockEntity) be).setState(state ? NVLGateStates.ACTIVE : NVLGateStates.INACTIVE, loc.dir.getAxis());
        }
    }

    public void createEventHorizon(Level level, BlockState bState, boolean state) {
        for (int i = -loc.down; i <= loc.up; i++) {
            makeField(level, myPos.above(i), loc.dir, loc.distance, bState);
            openColumn(level, myPos.above(i), state);
            openColumn(level, myPos.relative(loc.dir, loc.distance).above(i), state);
        }
    }

    public void updateEventHorizon(Level level, BlockState bState) {
        for (int i = -loc.down; i <= loc.up; i++) {
            updateField(level, myPos.above(i), loc.dir, loc.distance, bState);
        }
    }
}
