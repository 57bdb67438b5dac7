/*
 * Builds and tracks one straight field between this column and another column, found by scanning
 * through passable blocks (air variants, water, lava). The scanning constructor records the
 * direction and the distance to the far column and registers this column as a source on it. It
 * then fills the gap with the given field state. createField, updateField and clearField all
 * rewrite the same positions, 1 to length-1; clearField writes air and unregisters the source.
 * Direction and length are saved to NBT, so a loaded field can be rewritten or cleared without
 * scanning again.
 */
package hu.tornetia.nvlforcefields.components.data_classes;

import hu.tornetia.nvlforcefields.Setup.NVLBlockRegistry;
import hu.tornetia.nvlforcefields.blocks.ffcolumn.NVLFFColumnBlockEntity;
import hu.tornetia.nvlforcefields.components.interfaces.NVLInterfaceLogger;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Ez az osztály tárolja, magát a mezőt és a mezőből fakadó adatokat.
 * Egyszóval gyakorlatilag a mezőt menedzseli.
 */
public class NVLFFNodeField implements NVLInterfaceLogger
{
    /**
     * The scan checks offsets 1 to 31, so the far column can be at most 31 blocks away.
     */
    public static final int MAXFIELDLENGTH = 32;
    /**
     * Blocks a scan may pass through; each instance fills it through addAllowed in both
     * constructors.
     */
    public final ArrayList<Block> allowedList = new ArrayList<>();
    public Direction dir = null;
    public int length = 0;

    private void addAllowed()
    {
        allowedList.add( Blocks.AIR);
        allowedList.add( Blocks.CAVE_AIR);
        allowedList.add( Blocks.VOID_AIR);
        allowedList.add( Blocks.WATER);
        allowedList.add( Blocks.LAVA);
    }

    /**
     * AIR, WATER, LAVA,... blokkokon átnéz, ameddig el nem fogy a maximális hossz, vagy egy másik blokkba nem ütközik.
     * Ha ez egy oszlop, létrehozza köztük a mezőt.
     * @param level szükséges
     * @param pos szükséges
     * @param scanDir amerre keresni kell
     * @param state a mező blokkállapota
     */
    public NVLFFNodeField(Level level, BlockPos pos, Direction scanDir, BlockState state)
    {
        boolean mod = true;
        addAllowed();

        // Stops at the first block not in allowedList. A column at offset 1 is rejected because it
        // leaves no gap. Example: air at offsets 1 to 4 and a column at 5 gives length 5 and field
        // blocks at 1 through 4.
        int i = 1;
        while ((i < MAXFIELDLENGTH) && (mod))
        {
            BlockState b = level.getBlockState(pos.relative(scanDir, i));
            mod = allowedList.contains( b.getBlock() );
            if ((!mod) && (i>1) && (b.getBlock().equals(NVLBlockRegistry.NVL_Block_FFColumn.block.get())))
            {
                dir = scanDir;
                length = i;
                BlockEntity be = level.getExistingBlockEntity(pos.relative(dir, i));
                if (be instanceof NVLFFColumnBlockEntity)
                {
                    ((NVLFFColumnBlockEntity) be).relations.registerSource(level, be.getBlockPos(), pos);
                }
            }
            i++;
        }
        // Builds only when the scan stopped on a column. Running out of range leaves mod true, and
        // hitting any other block leaves length 0.
        if ((!mod) && (length > 0)) {
            createField(level, pos, state);
        }
    }

    public NVLFFNodeField(CompoundTag tag)
    {
        addAllowed();
        streamFromNBT(tag);
    }

    public void streamtoNBT(CompoundTag tag)
    {
        tag.putInt( "d", (dir == null) ? -1 : dir.get3DDataValue());
        tag.putInt( "l", length);
    }

    public void streamFromNBT(CompoundTag tag)
    {
        if (tag.contains( "d" )) {
            int t = tag.getInt("d");
            dir = (t == -1) ? null : Direction.from3DDataValue(t);
        }
        if (tag.contains( "l" ))
        {
            length = tag.getInt("l");
        }
    }

    private void createField(Level level, BlockPos pos, BlockState state)
    {
        int i = 1;
        // Writes offsets 1 to length-1, so neither end column is replaced; with length 0 nothing
        // is written.
        while (i < length) {
            level.setBlockAndUpdate(pos.relative(dir ,i), state);
            i++;
        }
    }

    public void clearField(Level level, BlockPos pos)
    {
        // Puts air on every field position first, then tells the far column to drop this position
        // as a source; dir must be set here.
        createField(level, pos, Blocks.AIR.defaultBlockState());
        BlockEntity be = level.getExistingBlockEntity(pos.relative(dir, length));
        if (be instanceof NVLFFColumnBlockEntity)
        {
            ((NVLFFColumnBlockEntity) be).relations.removeSource(level, be.getBlockPos(), pos);
        }
    }

    /**
     * Rewrites the field with the new state without scanning, relying on the saved dir and length.
     */
    public void updateField(Level level, BlockPos pos, BlockState state)
    {
        createField(level, pos, state);
    }
}
