package hu.tornetia.nvlforcefields.common;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * Base container. Slots below entity.getInventorySizeForContainer() must be the tile entity's,
 * with the player's slots after them.
 */
public abstract class NVLContainer extends Container
{
	
	private NVLCommonFunctions logger;
	protected NVLTileEntityInventory entity;

	public NVLContainer(NVLCommonFunctions common,NVLTileEntityInventory newEntity)
	{
		logger = common;
		entity = newEntity;
	}
	
	protected void logLine(String msg)
	{
		logger.logLine(this.getClass().getSimpleName(), msg);
	}
	
	@Override
	public boolean func_75145_c(EntityPlayer player) 
	{
		return entity.func_70300_a(player);
	}
	
	@Override
	public ItemStack func_82846_b(EntityPlayer player, int slot)
	{
		ItemStack r = null;
		// Slot indexes past the end are logged and return null.
		if (super.field_75151_b.size()>slot) 
		{
			Slot slotObject = super.field_75151_b.get(slot);
			if (slotObject != null)
			{
				ItemStack stackInSlot = slotObject.func_75211_c();
				if(stackInSlot != null)
				{
					// Transfer methods must shrink stackInSlot in place. The checks below compare
					// its size against this value.
					int origSize = stackInSlot.field_77994_a;
					int iSize = this.entity.getInventorySizeForContainer();
					
					if(slot < iSize)//from TileEntity to Player
					{
						r = this.transferToPlayer(player, slot);
					}else{//from Player to TileEntity
						r = this.transferToContainer(player, slot);
					}
					// Emptied stacks are cleared from the slot. A partly moved stack triggers
					// func_82870_a; an untouched one triggers neither.
					if (stackInSlot.field_77994_a==0)
					{
						slotObject.func_75215_d(null);
					}else{
						if (stackInSlot.field_77994_a!=origSize)
						{
							slotObject.func_82870_a(player, stackInSlot);
						}//if not the same
					}
					slotObject.func_75218_e();
				}
			}
		}else{
			logLine("transferStackInSlot: invalid slot: "+slot+" ["+super.field_75151_b.size()+"]");
		}
		// Null when the slot was empty or invalid; otherwise whatever the transfer method
		// returned.
		return r;
	}

	/**
	 * Move it from container to player - in case of shift click
	 * @param player Player to move from
	 * @param slot The slot number of the source
	 * @return Item stack with the items to distribute
	 */
	protected abstract ItemStack transferToPlayer(EntityPlayer player,int slot);

	/**
	 * Move it from player to container - in case of shift click
	 * @param player Player to move from
	 * @param slot The slot number of the source
	 * @return Item stack with the items to distribute
	 */
	protected abstract ItemStack transferToContainer(EntityPlayer player,int slot);
	
}
