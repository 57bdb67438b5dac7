package hu.tornetia.nvlforcefields.common;

import net.minecraft.block.BlockPane;
import net.minecraft.block.material.Material;

/**
 * Repeats NVLBlock's fields and accessors because this class must extend BlockPane and Java allows
 * only one superclass.
 */
public abstract class NVLBlockPane extends BlockPane
{
	//some general stuff
	protected NVLCommonFunctions Logger = null;
	/**
	 * Null until setName runs.
	 */
	public NVLItemBlock myItemBlock;
	private boolean regItemBlock = true;
	private boolean regCreativeTab = true;
	private boolean displayHelp = true;
	private String myName = "";

	public NVLBlockPane(Material mat,NVLCommonFunctions Common)
	{
		super(mat,false);
		Logger = Common;
	}

	/**
	 * Set the name of the block and create itemblock for this custombox block
	 * @param name
	 */
	protected void setName(String name)
	{
		// Stores the name for getMyName only. Nothing else here passes it on to the block.
		myItemBlock = new NVLItemBlock(this);
		myName = name;
	}

	public String getMyName()
	{
		return myName;
	}

	protected void logLine(String str)
	{
		// Logger must be non-null, or this throws NullPointerException.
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
