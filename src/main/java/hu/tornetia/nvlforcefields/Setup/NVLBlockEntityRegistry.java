/*
 * Declares the mod's block entity types in one deferred register under the nvlforcefields
 * namespace. Each type is tied to the matching block held in NVLBlockRegistry. Each builder runs
 * inside a supplier, so the block's RegistryObject is read only when Forge fires the block entity
 * registry event. By then the block has been registered. register(bus) hooks the register onto the
 * event bus, and that is what makes the suppliers run at all.
 */
package hu.tornetia.nvlforcefields.Setup;

import hu.tornetia.nvlforcefields.blocks.ffcolumn.NVLFFColumnBlockEntity;
import hu.tornetia.nvlforcefields.blocks.ffcontroller.NVLFFControllerBlockEntity;
import hu.tornetia.nvlforcefields.blocks.ffdcolumn.NVLFFDColumnBlockEntity;
import hu.tornetia.nvlforcefields.blocks.ffdcontroller.NVLFFDControllerBlockEntity;
import hu.tornetia.nvlforcefields.blocks.ffsdcontroller.NVLFFSDControllerBlockEntity;
import hu.tornetia.nvlforcefields.components.interfaces.NVLInterfaceLogger;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class NVLBlockEntityRegistry implements NVLInterfaceLogger {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "nvlforcefields");


    /**
     * Each type's valid-block set holds exactly one block, so a block entity of this type can only
     * exist in that block. build(null) passes no data-fixer type.
     */
    public static final RegistryObject<BlockEntityType<NVLFFDColumnBlockEntity>> BE_FFDColumn =
            BLOCK_ENTITIES.register("nvl_be_ffdcolumn",
                    () -> BlockEntityType.Builder
                            .of(NVLFFDColumnBlockEntity::new,
                                    new Block[]{NVLBlockRegistry.NVL_Block_FFDColumn.block.get()}).build(null));

    public static final RegistryObject<BlockEntityType<NVLFFDControllerBlockEntity>> BE_FFDController =
            BLOCK_ENTITIES.register("nvl_be_ffdcontroller",
                    () -> BlockEntityType.Builder
                            .of(NVLFFDControllerBlockEntity::new,
                                    new Block[]{NVLBlockRegistry.NVL_Block_FFDController.block.get()}).build(null));

    public static final RegistryObject<BlockEntityType<NVLFFColumnBlockEntity>> BE_FFColumn =
            BLOCK_ENTITIES.register("nvl_be_ffcolumn",
                    () -> BlockEntityType.Builder
                            .of(NVLFFColumnBlockEntity::new,
                                    new Block[]{NVLBlockRegistry.NVL_Block_FFColumn.block.get()}).build(null));

    public static final RegistryObject<BlockEntityType<NVLFFControllerBlockEntity>> BE_FFController =
            BLOCK_ENTITIES.register("nvl_be_ffcontroller",
                    () -> BlockEntityType.Builder
                            .of(NVLFFControllerBlockEntity::new,
                                    new Block[]{NVLBlockRegistry.NVL_Block_FFController.block.get()}).build(null));

    /**
     * Uses the same pattern as the other types. Its block, NVL_Block_FFSDController, is itself
     * built from the FFD controller's properties.
     */
    public static final RegistryObject<BlockEntityType<NVLFFSDControllerBlockEntity>> BE_FFSDController =
            BLOCK_ENTITIES.register("nvl_be_ffsdcontroller",
                    () -> BlockEntityType.Builder
                            .of(NVLFFSDControllerBlockEntity::new,
                                    new Block[]{NVLBlockRegistry.NVL_Block_FFSDController.block.get()}).build(null));


    /**
     * Must be given the mod event bus before registration events fire. Without this call none of
     * these suppliers run, and get() on any of the RegistryObjects above throws.
     */
    public static void register(IEventBus bus) {
        BLOCK_ENTITIES.register(bus);
    }


}
