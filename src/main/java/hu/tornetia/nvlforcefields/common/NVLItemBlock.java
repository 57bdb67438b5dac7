/*
 * Item form of a block. NVLBlock and NVLBlockPane create one in setName, and it adds the same
 * dark-green "NVL Force Fields" tooltip line as NVLItem.
 */
package hu.tornetia.nvlforcefields.common;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

public class NVLItemBlock extends ItemBlock 
{

	public NVLItemBlock(Block block) 
	{
		super(block);
	}
	
	@SuppressWarnings("rawtypes")
	@Override
  public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced)
  {
		list.add(NVLCommonFunctions.TEXTFORMATCOLORS[NVLCommonFunctions.TXTDARK_GREEN]+"NVL Force Fields");
	}
	
	

}
