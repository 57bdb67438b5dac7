/*
 * Base for mod blocks that own a tile entity. It reports one for every block state, and on
 * breaking it lets an NVLTileEntityInventory drop its items before the superclass handling runs.
 */
package hu.tornetia.nvlforcefields.common;

import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class NVLBlockEntity extends NVLBlock implements ITileEntityProvider
{
	public NVLBlockEntity(Material mat,NVLCommonFunctions Common) 
	{
		super(mat,Common);
	}
	
	@Override
	public boolean hasTileEntity(IBlockState state) 
	{
		return true;
	}
	
	@Override
	public TileEntity func_149915_a(World world, int meta) 
	{
		// Returns null here, so the actual tile entity comes from a subclass override.
		return null;
	}
	
	@Override
  public void func_180663_b(World w, BlockPos pos, IBlockState state)
  {
    // Items are dropped before the super call, while the tile entity at pos can still be read.
    TileEntity tileEntity = w.func_175625_s(pos);
    if(tileEntity instanceof NVLTileEntityInventory)
    {
      ((NVLTileEntityInventory)tileEntity).dropItems(pos);
    }
    super.func_180663_b(w, pos, state);
  }
	
}
