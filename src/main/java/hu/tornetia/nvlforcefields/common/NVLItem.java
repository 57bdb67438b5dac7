/*
 * Base for the mod's items. It holds the shared logger, a name set through setItemName, and two
 * flags other code reads for creative-tab registration and help display. It also gives every item
 * a fixed tooltip line.
 */
package hu.tornetia.nvlforcefields.common;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public abstract class NVLItem extends Item
{

	/**
	 * Stays "" until setItemName runs, so getMyName returns an empty string before then.
	 */
	private String itemName = "";
	protected NVLCommonFunctions Logger = null;
	/**
	 * Both flags default to true, so an item is listed in the creative tab and in help unless a
	 * setter turns it off.
	 */
	private boolean regCreativeTab = true;
	private boolean displayHelp = true;
	
	public NVLItem(NVLCommonFunctions Common)
	{
		Logger = Common;
	}
	
	
	protected void logLine(String str)
	{
		Logger.logLine(this.getClass().getSimpleName(), str);
	}
	
	protected void setItemName(String newItemName)
	{
		itemName = newItemName;
		// Also passes the name to the inherited setter, so the two names stay identical.
		this.func_77655_b(itemName);
	}
	
	public String getMyName()
	{
		return itemName;
	}
	
	public void setRegisterCreativeTab(boolean newState)
	{
		regCreativeTab = newState;
	}
	
	public boolean getRegisterCreativeTab()
	{
		return regCreativeTab;
	}
	
	/**
	 * This indicates that we want this item to be displayed in help
	 * @param state
	 */
	public void setDisplayHelp(boolean state)
	{
		displayHelp = state;
	}
	/**
	 * Checks if this item should be displayed in help
	 * @return
	 */
	public boolean getDisplayHelp()
	{
		return displayHelp;
	}

	@SuppressWarnings("rawtypes")
	@Override
  public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced)
  {
		// TXTDARK_GREEN is 2, which selects entry 2 of TEXTFORMATCOLORS as the prefix of the line.
		list.add(NVLCommonFunctions.TEXTFORMATCOLORS[NVLCommonFunctions.TXTDARK_GREEN]+"NVL Force Fields");
	}
	
	
}
