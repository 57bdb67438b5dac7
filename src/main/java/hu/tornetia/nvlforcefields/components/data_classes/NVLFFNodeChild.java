/*
 * Links a force-field column to one child column lying in a fixed direction. It forwards create,
 * update, stop and clear calls to that child's relations. The child is found again from the stored
 * direction on every call; no reference to it is kept. The linking constructor records the
 * direction only when the neighbour is a column that reports itself free, and it then makes that
 * child point back through the opposite direction. The direction is saved to NBT as its 3D data
 * value, with -1 meaning none.
 */
package hu.tornetia.nvlforcefields.components.data_classes;

import hu.tornetia.nvlforcefields.blocks.ffcolumn.NVLFFColumnBlockEntity;
import hu.tornetia.nvlforcefields.components.interfaces.NVLInterfaceLogger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Egy oszlop gyermek-kapcsolatát tárolja: azt az irányt, amerre a gyermek oszlop található.
 * Ezen keresztül adja tovább a mező létrehozását, frissítését és törlését a gyermeknek.
 */
public class NVLFFNodeChild implements NVLInterfaceLogger
{
    /**
     * Stays null when the scanning constructor found no free column, so callers can test it to see
     * whether a child was linked; the forwarding methods call pos.relative(dir) and need it set.
     */
    public Direction dir = null;

    /**
     * Ha a megadott irányban szabad oszlop áll, gyermekként beköti és beállítja neki a szülőt.
     * @param level szükséges
     * @param pos a szülő oszlop pozíciója
     * @param distance a gyermeknek átadott távolság
     * @param scanDir amerre a gyermeket keresni kell
     */
    public NVLFFNodeChild(Level level, BlockPos pos, int distance, Direction scanDir)
    {
        BlockPos newPos = pos.relative(scanDir);
        BlockEntity be = level.getExistingBlockEntity(newPos);
        // A non-column block or a column that is not free leaves the link empty; the child is not
        // touched at all.
        if ((be instanceof NVLFFColumnBlockEntity) && (((NVLFFColumnBlockEntity) be).isFree()))
        {
            dir = scanDir;
            ((NVLFFColumnBlockEntity) be).relations.setParent(level, newPos, dir.getOpposite(), distance );
        }
    }

    public NVLFFNodeChild(CompoundTag tag)
    {
        streamFromNBT(tag);
    }

    public void streamtoNBT(CompoundTag tag)
    {
        // -1 encodes the null direction, because valid 3D data values run from 0 to 5.
        tag.putInt("d", (dir == null) ? -1 : dir.get3DDataValue());
    }

    public void streamFromNBT(CompoundTag tag)
    {
        // A tag without "d" leaves dir as it was, which is null for an object built from a tag.
        if (tag.contains( "d" )) {
            int t = tag.getInt("d");
            dir = (t == -1) ? null : Direction.from3DDataValue(t);
        }
    }

    public void createFields(Level level, BlockPos pos, BlockState state)
    {
        // The child is resolved again from pos and dir; if that block is no longer a column, the
        // call does nothing.
        BlockPos newPos = pos.relative(dir);
        BlockEntity be = level.getExistingBlockEntity(newPos);
        if (be instanceof NVLFFColumnBlockEntity)
        {
            ((NVLFFColumnBlockEntity) be).relations.createFields(level, newPos, state);
        }
    }

    public void updateFields(Level level, BlockPos pos, BlockState state)
    {
        BlockPos newPos = pos.relative(dir);
        BlockEntity be = level.getExistingBlockEntity(newPos);
        if (be instanceof NVLFFColumnBlockEntity)
        {
            ((NVLFFColumnBlockEntity) be).relations.updateFields(level, newPos, state);
        }
    }

    public void clearFields(Level level, BlockPos pos)
    {
        // Clearing the child's fields is delegated to its stopFields, not to its clear.
        BlockPos newPos = pos.relative(dir);
        BlockEntity be = level.getExistingBlockEntity(newPos);
        if (be instanceof NVLFFColumnBlockEntity)
        {
            ((NVLFFColumnBlockEntity) be).relations.stopFields(level, newPos);
        }
    }

    public void clear(Level level, BlockPos pos)
    {
        BlockPos newPos = pos.relative(dir);
        BlockEntity be = level.getExistingBlockEntity(newPos);
        if (be instanceof NVLFFColumnBlockEntity)
        {
            ((NVLFFColumnBlockEntity) be).relations.clear(level, newPos);
        }
    }

    public String getAsString() {
        return (dir == null) ? "null" : dir.toString();
    }
}
