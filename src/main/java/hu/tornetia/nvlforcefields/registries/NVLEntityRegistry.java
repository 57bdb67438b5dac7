/*
 * Registers five tile entity classes with Forge when Load is called, each under its simple class
 * name.
 */
package hu.tornetia.nvlforcefields.registries;

import hu.tornetia.nvlforcefields.entities.NVLEntityFFHelp;
import hu.tornetia.nvlforcefields.entities.NVLEntityFieldColumn;
import hu.tornetia.nvlforcefields.entities.NVLEntityFieldController;
import hu.tornetia.nvlforcefields.entities.NVLEntityFieldControllerSecure;
import hu.tornetia.nvlforcefields.entities.NVLEntityFieldDoorController;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.fml.common.registry.GameRegistry;

public class NVLEntityRegistry {
    public void Load(){
        register(NVLEntityFieldColumn.class);
        register(NVLEntityFieldController.class);
        register(NVLEntityFieldControllerSecure.class);
        register(NVLEntityFieldDoorController.class);
        register(NVLEntityFFHelp.class);
    }

    /**
     * The id is the class's simple name, for example NVLEntityFieldColumn, so renaming a class
     * changes its registered id.
     */
    private void register(Class<? extends  TileEntity> c) {
        GameRegistry.registerTileEntity(c, c.getSimpleName());
    }
}
