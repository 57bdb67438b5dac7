package hu.tornetia.nvlforcefields.common;

import ic2.api.item.IC2Items;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.command.ICommandSender;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.ShapedRecipes;
import net.minecraft.item.crafting.ShapelessRecipes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;

public class NVLCommonFunctions
{
	//used directions
	public final static int BOTTOM = 0;
	public final static int TOP = 1;
	public final static int NORTH = 2;
	public final static int SOUTH = 3;
	public final static int WEST = 4;
	public final static int EAST = 5;
	/**
	 * Indexed by the constants above, e.g. directions[NORTH] is "NORTH".
	 */
	public final static String [] directions = {"DOWN","UP","NORTH","SOUTH","WEST","EAST"};
	
	//minecraft chat color codes
	public final static String [] TEXTFORMATCOLORS = {"§0","§1","§2","§3","§4","§5","§6","§7","§8","§9","§a","§b","§c","§d","§e","§f"};
	/**
	 * One entry per meta value 0-15. Any other index throws ArrayIndexOutOfBoundsException.
	 */
	public final static String [] TEXTFORMATCOLORSFROMMETA = {"§8", "§4", "§2", "§6" , "§1", "§5", "§b", "§7", "§8", "§d", "§a", "§e", "§b", "§5", "§6", "§f"};
	//text colors
	public final static int TXTBLACK = 0;
	public final static int TXTDARK_BLUE = 1;
	public final static int TXTDARK_GREEN = 2;
	public final static int TXTDARK_AQUA = 3;
  public final static int TXTDARK_RED = 4;
  public final static int TXTPURPLE = 5;
  public final static int TXTORANGE = 6;
  public final static int TXTGRAY = 7;
  public final static int TXTDARK_GRAY = 8;
  public final static int TXTINDIGO = 9;
  public final static int TXTBRIGHT_GREEN = 10;
  public final static int TXTAQUA = 11;
  public final static int TXTRED = 12;
  public final static int TXTPINK = 13;
  public final static int TXTYELLOW = 14;
  public final static int TXTWHITE = 15;
  /**
   * Parallel to TEXTFORMATCOLORS and the TXT constants: TEXTCOLORS[TXTRED] is "Red".
   */
  public final static String [] TEXTCOLORS ={"Black","Dark Blue","Dark Green","Dark Aqua","Dark Red", "Purple","Orange (Gold)", "Gray", "Dark Gray","Indigo (blue)","Bright Green", "Aqua","Red", "Pink","Yellow","White"};
  
  
  private File gfh;
	private File cfh;
	private File sfh = null;
  private String MODName = "";
  
  /**
   * When false, no files are prepared and logLine writes nothing anywhere, not even to the
   * console.
   */
  private Boolean EnableLogging = true;
  
  /**
   * Creates a logger object based on the mods ID
   * @param Owner The owner of the object - pass the mods ID in it.
   */
	public NVLCommonFunctions(String Owner)
  {
    this.MODName = Owner;
    
    // The three files are shared by every instance. Entries from different owners are told apart
    // only by the MODName prefix.
    if (EnableLogging)
    {
      this.gfh = prepareLogFile("Logs");
      this.cfh = prepareLogFile("ClientLogs");
      this.sfh = prepareLogFile("ServerLogs");
    }
  }
  
  /**
   * Returns the Logger owners Mod ID
   * @return Mod ID
   */
  public String getModID()
  {
  	return MODName;
  }
  
	/**
   * Add log Entry - takes care about logging into a file
   * @param Module The module (class) name used - string - gets printed beside the MODName
   * @param Message - the message to display
   */
  public void logLine(String Module, String Message)
  {
    if (EnableLogging)
    {
    	// part must stay one of these two literals. The == checks below compare references, and a
    	// built string would never match.
    	String part = "C";
    	if (FMLCommonHandler.instance().getEffectiveSide().isServer()) 
    	{
    		part = "S";
    	}
      if (this.gfh!=null)
      {
        // Only the general log carries the side letter; the per-side logs omit it.
        feedIntoLog(this.gfh, "[" + this.MODName + "] "+part+" [" + Module + "] " + Message);
      }else {
        System.out.println(part+"[" + Module + "] " + Message);
      }

      if (this.sfh!=null && part=="S")
      {
        feedIntoLog(this.sfh, "[" + this.MODName + "][" + Module + "] " + Message);
      }

      if (this.cfh!=null && part=="C")
      {
        feedIntoLog(this.cfh, "[" + this.MODName + "][" + Module + "] " + Message);
      }
      
    }
  }

  private void feedIntoLog(File lfh,String Message)
  {
    try
    {
      // Reopened in append mode for every line, so each line is on disk once the call returns. A
      // failed write is printed to the console and the line is lost.
      PrintWriter out = new PrintWriter(new FileWriter(lfh, true));
      out.println(Message);
      out.close();
    } catch (IOException e)
    {
      System.out.println("NVLCommon:IOException:" + e);
    }
  }


  private File prepareLogFile(String Name)
  {
    File fh = null;
    // Relative to the working directory. mkdir creates only the last level, so a missing "logs"
    // folder leaves the File returned but every later write failing.
    File fld = new File("logs/NVL");
    if (!fld.exists())
    {
      System.out.println("NVLCommon: MKDir result: " + fld.mkdir());
    }

    fh = new File("logs/NVL/" + Name + ".txt");
    if (!fh.exists())
    {
      try
      {
        System.out.println("NVLCommon:CreateFile result: " + fh.createNewFile());
      } catch (IOException e)
      {
        System.out.println("NVLCommon:CreateFile exception: " + e.toString());
      }
    }
    return fh;
  }
  
  /**
   * Display a message in chat window - possibly multiline - split at newlines
   * @param sender The player to send message to
   * @param message The message itself
   */
  public static void addChatMessage(ICommandSender sender,String message)
	{
    // Literal backslash-n pairs, as written in lang files, become real newlines first. An empty
    // message still sends one empty line.
    String [] lines = message.replace("\\n","\n").split("\n");
    for (String line: lines) 
    {
    	sender.func_145747_a(new TextComponentString(line));
    }
	}
  /**
   * Display a message in chat window - possibly multiline - split at newlines
   * Only in a client side
   * @param sender Send to given sender
   * @param message The message
   */
  public static void addChatMessageClient(ICommandSender sender,String message)
  {
  	if (FMLCommonHandler.instance().getEffectiveSide().isClient()) {
  		addChatMessage(sender, message);
  	}
  }

  
  /**
   * Checks if server is dedicated
   * @return
   */
  public static boolean isServerDedicated()
  {
  	return FMLCommonHandler.instance().getMinecraftServerInstance().func_71262_S();  	
  }
  
  /**
   * Returns the DyeColour as a string (lower case) based on its index
   * @param index The DyeColour of the block
   * @return Descriptive Text or empty if invalid index given
   */
  public static String getDyeColorName(int index)
  {
  	// Ordered by dye index: 1 gives "red", 15 gives "white". 16 or -1 gives "".
  	String Colors [] = {"black", "red", "green", "brown", "blue", "purple", "cyan", "silver", "gray", "pink", "lime", "yellow", "light blue","magenta", "orange", "white"};
  	String r = "";
  	if (index>=0 && index<16) 
  	{
  		r = Colors[index];
  	}
  	return r;
  }
  
  public static boolean isIC2Present()
  {
  	return isMODPresent("IC2");
  } 
  
  public static boolean isMODPresent(String MODName)
  {
  	return Loader.isModLoaded(MODName);
  }
  
  /**
   * Ensure we created proper NVL Folder
   * @return Path of the folder
   */
  public static String createNVLFolder()
  {
  	String r="";
  	// Returns the relative string r, not fld, so callers must resolve it again the same way to
  	// reach the folder.
  	r = FMLCommonHandler.instance().getMinecraftServerInstance().func_71270_I()+"/NVL";
  	File fld =  FMLCommonHandler.instance().getMinecraftServerInstance().func_71209_f(r);
  	if (!fld.exists())
  	{
  		fld.mkdir();
  	}
  	return r;
  }
  
  /**
   * Just to dump out recipes into the logLine function
   */
  public void ExtractRecipes() 
  {
  	List <IRecipe> recipes = CraftingManager.func_77594_a().func_77592_b();
    if (recipes !=null)
    {
    	logLine("NVLCommon", "ExtractRecipes: Recipes size: "+recipes.size());
      // A failure on one recipe is caught and logged, so the dump continues with the next index.
      for(int scan=0;scan<recipes.size();scan++)
      {
        IRecipe tmpRecipe = recipes.get(scan);
        if (tmpRecipe != null)
        {
          ItemStack ro = tmpRecipe.func_77571_b();
          try
          {
            if(ro != null)
            {
                boolean sr = tmpRecipe instanceof ShapedRecipes;
                boolean lr = tmpRecipe instanceof ShapelessRecipes;
                
              boolean sor = tmpRecipe instanceof ShapedOreRecipe;
              boolean lor = tmpRecipe instanceof ShapelessOreRecipe;
              // The flag list is, in order, [shaped, shapeless, shaped ore, shapeless ore].
              logLine("NVLCommon","ExtractRecipes ["+scan+"]:"+tmpRecipe+":"+ro.func_77977_a()+":["+sr+","+lr+","+sor+","+lor+"]");
            }else{
            	logLine("NVLCommon","ExtractRecipes ["+scan+"]:"+tmpRecipe+":"+"NULL");
            }
          }catch (Exception e)
          {
          	logLine("NVLCommon","ExtractRecipes Exception: "+e.getMessage());
          }
        }
      }
    }
  }
  /**
   * This function will compare two itemstacks without finishing with an exception
   * @param One First ItemStack
   * @param Two Second ItemStack
   * @return true if equal, false in all other cases
   */
  public static boolean CompareItemStacks(ItemStack One,ItemStack Two)
  {
  	boolean r = false;
  	// Two nulls count as equal. One null, or a stack whose item is null, gives false.
  	if (One==null && Two==null) r = true;
  	else
  	{
  		if (One!=null && Two!=null)
  		{
  			if (One.func_77973_b()!=null && Two.func_77973_b()!=null) 
  			{
  				// Equality rests only on the func_77977_a strings; nothing else on the stacks is
  				// compared.
  				r = One.func_77977_a().equals(Two.func_77977_a());
  			}
  		}
  	}
  	return r;
  }
  
  
  /**
   * Load form a text file
   */
  public static ArrayList<String> loadTextFile(String fileName) throws IOException 
  {
  	ArrayList<String> r = new ArrayList<String>();
  	// Resolved relative to this class's package unless fileName starts with "/". A missing
  	// resource yields an empty list, not an exception.
  	InputStream st = NVLCommonFunctions.class.getResourceAsStream(fileName);
  	if (st!=null) 
  	{
  		InputStreamReader isReader = null;
    	isReader = new InputStreamReader(st, "UTF-8");
    	if (isReader!=null) 
  		{
      									LineNumberReader reader = new LineNumberReader(isReader);
      									String line;
      									while ((line = reader.readLine()) != null) 
      									{
      										r.add(line);
      									}
      	}
      	st.close();
  	}
  	return r;
  }
  
  /**
   * This function trys to create ItemStack with various ways as possible
   * @param s string id of an item in minecraft
   * @return itemstack or null
   */
  public static ItemStack getStackFromString(String s)
  {
    // Format is "mod:name@size@meta". "stone" means minecraft:stone with size 1, and
    // "minecraft:wool@4@14" gives size 4, meta 14.
    ItemStack r = null; //if we can't create that itemstack, return with null
    //for example on that:
    //"ic2:manual"
    String [] itemparts=s.split("@"); //split with @
    // Guards inputs such as "@", which split into an empty array.
    if (itemparts.length>0) //if part[0] means name@stacksize
    {
      String [] nameparts = itemparts[0].split(":"); //split with colon
      String modname = "";
      String itemname = "";
      // Three or more colon parts leave itemname empty, so "a:b:c" yields null.
      if (nameparts.length==1)
      {
        itemname = nameparts[0];
        modname = "minecraft";
      }
      if (nameparts.length==2)
      {
        modname=nameparts[0];
        itemname=nameparts[1];
      }

      if (!itemname.isEmpty())
      {
      	if (modname.equals("OreDict"))
      	{
      		List <ItemStack> l = OreDictionary.getOres(itemname);
      		if (l.size()>0) 
      		{
      			// The ore list's own entry is not changed; only the stack derived from it is
      			// adjusted.
      			r = l.get(0).func_77946_l(); //gives first entry!
      			if(r.func_77952_i()>30000)
            {
            	r.func_77964_b(0);
            }
      			r.field_77994_a = 1;
      		}
      		// Clearing modname skips the registry lookups below. Size and meta suffixes still
      		// apply to an OreDict result.
      		modname = ""; //skip all parts
      	}
      	
      	if (!modname.isEmpty()) 
      	{
	    		// "ic2" without IC2 loaded falls through to the plain registry lookup.
	    		if (modname.equals("ic2") && isIC2Present())  
	    		{
	    			ItemStack i = IC2Items.getItem(itemname);
	    			if (i != null)
	    			{
	    				r = i.func_77946_l();
	    				r.field_77994_a = 1;
	    			}
	    		}else {
	    			// The item registry is tried first; the block registry only when no item is
	    			// found.
	    			Item i = Item.field_150901_e.func_82594_a(new ResourceLocation(modname, itemname));
	    			if(i!=null) 
	    			{
	    				r = new ItemStack(i); //Pointer to ItemStack
	    				r.field_77994_a = 1;
	    			}else{ //if it was no Item - than try thinking as Block
	    				Block b = Block.field_149771_c.func_82594_a(new ResourceLocation(modname, itemname));
	    				if (b!=null)
	    				{
	    					i = Item.func_150898_a(b); //get ItemBlock from Block
	    					if(i!=null) 
	    					{
	    						r = new ItemStack(i); //Pointer to ItemStack
	    						r.field_77994_a = 1;
	    					}
	    				}
	    			}
	    		}
      	}
        if (itemparts.length>1 && r!=null) //if no ItemStack was generated, do not set stacksize!
        {
          // A non-numeric size or meta throws NumberFormatException to the caller. Zero and
          // negative values are taken as given.
          r.field_77994_a = Integer.parseInt(itemparts[1]); //set stacksize
        }
        if (itemparts.length>2 && r!=null) //we have metadata
        {
          r.func_77964_b(Integer.parseInt(itemparts[2]));
        }
      }
    }

    return r;
  }
  
  
  /**
   * Get the internal minecraft itemstring for a given itemstack
   * @param stack The stack of item
   * @return id@stacksize@metadata
   */
  public static String ItemStackToString(ItemStack stack)
  {
    String r="null";
    if (stack!=null)
    {
      // Joined with @ in the order getStackFromString reads: name, size, meta. A null stack
      // becomes the text "null".
      r = Item.field_150901_e.func_177774_c(stack.func_77973_b())+ "@" + stack.field_77994_a + "@" + stack.func_77952_i();
    }
    return r;
  }

}
