/*
 * Opens the force field door's configuration screen by reusing the NVLGuiFFCS screen as it is. The
 * constructor passes the player inventory, the door tile entity and the logger straight to that
 * parent, and this class adds no behaviour of its own.
 */
package hu.tornetia.nvlforcefields.guis;

import hu.tornetia.nvlforcefields.common.NVLCommonFunctions;
import hu.tornetia.nvlforcefields.entities.NVLEntityFieldDoorController;

import net.minecraft.entity.player.InventoryPlayer;

/*****************************************************************
 * Force Field Door remote configuration
 *******************************************************************/
public class NVLGuiFFDoor extends NVLGuiFFCS {
    /***************************************************************************** 
     * Constructor
     ****************************************************************************/
    public NVLGuiFFDoor(InventoryPlayer inventoryPlayer, NVLEntityFieldDoorController tileEntity, NVLCommonFunctions newLogger) {
        super(inventoryPlayer,tileEntity,newLogger);
    }
}
