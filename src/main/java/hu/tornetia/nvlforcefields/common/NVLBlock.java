package hu.tornetia.nvlforcefields.common;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

/**
 * Shared base for mod blocks: logger, display name, and flags read at registration and help time.
 */
public abstract class NVLBlock extends Block
{
	
	//some general stuff
	protected NVLCommonFunctions Logger = null;
	
	/**
	 * Stays null until setName runs. Each setName call replaces it with a fresh item block.
	 */
	public NVLItemBlock myItemBlock;
	
	private boolean regItemBlock = true;
	private boolean regCreativeTab = true;
	private boolean displayHelp = true;
	/**
	 * Empty until setName. getMyName returns "" for a block that was never named.
	 */
	private String myName = "";
	

	public NVLBlock(Material mat,NVLCommonFunctions Common) 
	{
		super(mat);
		Logger = Common;
		
	}

  /**
   * Set the name of the block and create itemblock for this custombox block
   * @param name
   */
	protected void setName(String name)
  {
  	// The item block is created before the name is applied, so it wraps this block at once.
  	myItemBlock = new NVLItemBlock(this);
  	this.func_149663_c(name);
  	myName = name;
  }
  
  public String getMyName()
  {
  	return myName;
  }
  
protected void logLine(String str)
  {
  	// Tagged with the runtime subclass name, so each concrete block logs under its own name.
  	Logger.logLine(this.getClass().getSimpleName(), str);
  }

/**
 * Allow registering the item block or not
 * @param newState
 */
	public void setRegisterItemBlock(boolean newState)
	{
		regItemBlock = newState;
	}

	public boolean getRegisterItemBlock()
	{
		return regItemBlock;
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
	 * This indicates that we want this block to be displayed in help
	 * @param state
	 */
	public void setDisplayHelp(boolean state)
	{
		displayHelp = state;
	}
	/**
	 * Checks if this block should be displayed in help
	 * @return
	 */
	public boolean getDisplayHelp()
	{
		return displayHelp;
	}
	
}
