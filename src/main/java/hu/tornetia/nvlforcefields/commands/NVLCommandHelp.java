/*
 * Defines the "getnvlffhelp" command. With no arguments, a player sender gets one NVLHelp cube
 * added to its inventory and a translated chat notice. Any argument at all instead makes the
 * shared NVLCommonFunctions instance dump the crafting recipe list to its log.
 */
package hu.tornetia.nvlforcefields.commands;

import hu.tornetia.nvlforcefields.common.NVLCommonFunctions;
import hu.tornetia.nvlforcefields.registries.NVLBlockRegistry;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.fml.common.FMLCommonHandler;

/**
 * Command to get a help 
 * NVL ForceFields
 */
public class NVLCommandHelp extends CommandBase 
{
	/**
	 * Shared helper that supplies both the log output and the recipe dump.
	 */
	private NVLCommonFunctions Logger;
	
	public NVLCommandHelp(NVLCommonFunctions Common)
	{
		Logger = Common;
	}
	private void logLine(String msg)
	{
		Logger.logLine("NVLCommandHelp", msg);
	}
	
      	
	@Override
	public String func_71517_b() 
	{
		return "getnvlffhelp";
	}

	@Override
	public String func_71518_a(ICommandSender icommandsender) 
	{
		// The usage string is built from the command name, so "/getnvlffhelp" follows any rename.
		return "/"+func_71517_b();
	}

	
	@Override
	public void func_184881_a(MinecraftServer server,ICommandSender sender, String[] params)throws CommandException  
	{
		// Only the argument count matters here; the argument values are never read.
		if (params.length==0) 
		{
			logLine("Side: "+FMLCommonHandler.instance().getEffectiveSide().name());
			// A non-player sender, such as the console, only causes the side to be logged.
			if (sender instanceof EntityPlayer)
			{
				EntityPlayer player = (EntityPlayer)sender;
				player.field_71071_by.func_70441_a(new ItemStack(NVLBlockRegistry.NVLHelp,1));
				NVLCommonFunctions.addChatMessage(sender, I18n.func_74837_a("FFHelp.GotCube", new Object[0]));
			}
		}else {
			Logger.ExtractRecipes();
		}
	}
}
