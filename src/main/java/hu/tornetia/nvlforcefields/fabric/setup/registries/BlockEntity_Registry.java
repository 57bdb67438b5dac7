/*
 * Registers one block entity type for each of five force-field blocks, each built with Fabric's
 * builder from a constructor reference and the matching block from Block_Registry. All the work
 * happens in static field initializers, so the types are registered when the class is first
 * initialized; register is empty and a call to it from Registration is what triggers that
 * initialization.
 */
package hu.tornetia.nvlforcefields.fabric.setup.registries;

import hu.tornetia.nvlforcefields.fabric.blocks.force_field.column.FF_Column_Block_Entity;
import hu.tornetia.nvlforcefields.fabric.blocks.force_field.controller.FF_Controller_Block_Entity;
import hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.column.FFD_Column_Block_Entity;
import hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.controller.FFD_Controller_Block_Entity;
import hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.secure_controller.FFSD_Controller_BlockEntity;
import hu.tornetia.nvlforcefields.fabric.components.interfaces.NVL_Interface_Logger;
import hu.tornetia.nvlforcefields.fabric.setup.NVL_Config;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_7923;

public class BlockEntity_Registry implements NVL_Interface_Logger {

    /**
     * Reading Block_Registry.NVL_BLOCK_FF_COLUMN here initializes Block_Registry first if it has
     * not run yet, so the block is registered before the type that is bound to it.
     */
    public static final class_2591<FF_Column_Block_Entity> BE_FF_COLUMN = class_2378.method_10230(class_7923.field_41181, NVL_Config.GetID("nvl_be_ffcolumn"),
            FabricBlockEntityTypeBuilder.create(FF_Column_Block_Entity::new, Block_Registry.NVL_BLOCK_FF_COLUMN).build());

    public static final class_2591<FF_Controller_Block_Entity> BE_FF_CONTROLLER = class_2378.method_10230(class_7923.field_41181, NVL_Config.GetID("nvl_be_ffcontroller"),
            FabricBlockEntityTypeBuilder.create(FF_Controller_Block_Entity::new, Block_Registry.NVL_BLOCK_FF_CONTROLLER).build());

    // FFD
    public static final class_2591<FFD_Column_Block_Entity> BE_FFD_COLUMN = class_2378.method_10230(class_7923.field_41181, NVL_Config.GetID("nvl_be_ffdcolumn"),
            FabricBlockEntityTypeBuilder.create(FFD_Column_Block_Entity::new, Block_Registry.NVL_BLOCK_FFD_COLUMN).build());
    public static final class_2591<FFD_Controller_Block_Entity> BE_FFD_CONTROLLER = class_2378.method_10230(class_7923.field_41181, NVL_Config.GetID("nvl_be_ffdcontroller"),
            FabricBlockEntityTypeBuilder.create(FFD_Controller_Block_Entity::new, Block_Registry.NVL_BLOCK_FFD_CONTROLLER).build());

    // FFSD
    public static final class_2591<FFSD_Controller_BlockEntity> BE_FFSD_CONTROLLER = class_2378.method_10230(class_7923.field_41181, NVL_Config.GetID("nvl_be_ffsdcontroller"),
            FabricBlockEntityTypeBuilder.create(FFSD_Controller_BlockEntity::new, Block_Registry.NVL_BLOCK_FFSD_CONTROLLER).build());
    /**
     * Calling this is enough to run the static initializers above; the body has no work of its
     * own.
     */
    public static void register() { }
}
