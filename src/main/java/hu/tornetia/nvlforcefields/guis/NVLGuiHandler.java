/*
 * Maps a GUI ID and a block position to a screen on the client and to a container on the server
 * for the mod's tile entities. Both methods read the tile entity at the given coordinates and then
 * test the same ID and type pairs in the same order. ID 0 is the door controller, 1 the secure
 * field controller, 2 the field controller and 999 the help block. An ID must pair with the same
 * entity type on both sides so that the client screen and the server container match. One shared
 * logger is handed to everything that is built.
 */
package hu.tornetia.nvlforcefields.guis;

import hu.tornetia.nvlforcefields.common.NVLCommonFunctions;
import hu.tornetia.nvlforcefields.containers.NVLContainerFFDoor;
import hu.tornetia.nvlforcefields.containers.NVLContainerFieldController;
import hu.tornetia.nvlforcefields.containers.NVLContainerFieldControllerSecure;
import hu.tornetia.nvlforcefields.containers.NVLContainerHelp;
import hu.tornetia.nvlforcefields.entities.NVLEntityFFHelp;
import hu.tornetia.nvlforcefields.entities.NVLEntityFieldController;
import hu.tornetia.nvlforcefields.entities.NVLEntityFieldControllerSecure;
import hu.tornetia.nvlforcefields.entities.NVLEntityFieldDoorController;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

/*****************************************************************
 * Registers GUI handlers for NVLForceFields mod
 *******************************************************************/
public class NVLGuiHandler implements IGuiHandler {
    private NVLCommonFunctions logger;
    private void logLine(String msg) {
    	logger.logLine("NVLGuiHandler",msg);
    }
    /*****************************************************************************
     * Constructor
     ****************************************************************************/
    public NVLGuiHandler(NVLCommonFunctions newLogger) {
    	logger=newLogger;
    }

    /*****************************************************************************
     * GUI for the client
     ****************************************************************************/
    public Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
        // The raw coordinates are wrapped in a BlockPos so the tile entity at that block can be
        // fetched from the world.
        BlockPos p=new BlockPos(x,y,z);
        TileEntity e=world.func_175625_s(p);
        if (e!=null) {
            // Each branch needs both the expected ID and the matching entity class, so a known ID
            // sent for a block of the wrong type falls through to null.
            if (ID==0 && e instanceof NVLEntityFieldDoorController)
                return new NVLGuiFFDoor(player.field_71071_by,(NVLEntityFieldDoorController)e,logger);
            if (ID==1 && e instanceof NVLEntityFieldControllerSecure)
                return new NVLGuiFFCS(player.field_71071_by,(NVLEntityFieldControllerSecure)e,logger);
            if (ID==2 && e instanceof NVLEntityFieldController)
                return new NVLGuiFieldController(player.field_71071_by,(NVLEntityFieldController)e,logger);
            if (ID==999 && e instanceof NVLEntityFFHelp)
                return new NVLGuiHelp(player.field_71071_by,(NVLEntityFFHelp)e,logger);
        }
        // Null means no screen is opened, which happens when the block has no tile entity, the ID
        // is unknown, or the ID and entity type do not match.
        return null;
    }

    /*****************************************************************************
     * GUI for the server
     ****************************************************************************/
    public Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
        // Mirrors the client lookup so that each ID yields the container that the matching client
        // GUI builds for itself.
        BlockPos p=new BlockPos(x,y,z);
        TileEntity e=world.func_175625_s(p);
        if (e!=null) {
            if (ID==0 && e instanceof NVLEntityFieldDoorController)
                return new NVLContainerFFDoor(player.field_71071_by,(NVLEntityFieldDoorController)e,logger);
            if (ID==1 && e instanceof NVLEntityFieldControllerSecure)
                return new NVLContainerFieldControllerSecure(player.field_71071_by,(NVLEntityFieldControllerSecure)e,logger);
            if (ID==2 && e instanceof NVLEntityFieldController)
                return new NVLContainerFieldController(player.field_71071_by,(NVLEntityFieldController)e,logger);
            if (ID==999 && e instanceof NVLEntityFFHelp)
                return new NVLContainerHelp(player.field_71071_by,(NVLEntityFFHelp)e,logger);
        }
        // A null result here means no container is opened on the server for this request.
        return null;
    }

}
