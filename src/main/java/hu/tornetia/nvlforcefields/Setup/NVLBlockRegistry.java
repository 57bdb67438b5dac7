/*
 * Declares the mod's blocks and pairs each one with a same-named BlockItem in
 * NVLItemRegistry.ITEMS through registerBlock. The pair is kept in an NVLBlockRegistryObject.
 * Every block is built lazily in a supplier, so the static field order sets the registration
 * order. The FFSD controller depends on that order because it reads the FFD controller's
 * properties. register(bus) attaches the block register to the event bus, and AddCreative puts
 * flagged blocks into the tools tab.
 */
package hu.tornetia.nvlforcefields.Setup;

import hu.tornetia.nvlforcefields.blocks.NVLQuandriumBlock;
import hu.tornetia.nvlforcefields.blocks.ffcolumn.NVLFFColumnBlock;
import hu.tornetia.nvlforcefields.blocks.ffcontroller.NVLFFControllerBlock;
import hu.tornetia.nvlforcefields.blocks.ffdcolumn.NVLFFDColumnBlock;
import hu.tornetia.nvlforcefields.blocks.ffdcontroller.NVLFFDControllerBlock;
import hu.tornetia.nvlforcefields.blocks.ffdfield.NVLFFDFieldBlock;
import hu.tornetia.nvlforcefields.blocks.fffield.NVLFFFieldBlock;
import hu.tornetia.nvlforcefields.blocks.ffsdcontroller.NVLFFSDControllerBlock;
import hu.tornetia.nvlforcefields.components.base_classes.NVLBlock;
import hu.tornetia.nvlforcefields.components.interfaces.NVLInterfaceLogger;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class NVLBlockRegistry implements NVLInterfaceLogger {

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "nvlforcefields");

    /**
     * The item supplier captures r and calls r.block.get() only when items are registered. Blocks
     * register before items, so the block already exists at that point. The item shares the
     * block's name, so both resolve to the same path.
     */
    private static NVLBlockRegistryObject registerBlock(String name, Supplier<Block> blockSupplier) {
        NVLBlockRegistryObject r =
                new NVLBlockRegistryObject(BLOCKS.register(name, blockSupplier));
        r.blockItem = NVLItemRegistry.ITEMS.register(name,
                () -> new BlockItem(r.block.get(), new Item.Properties()));
        return r;
    }

    public static final NVLBlockRegistryObject NVL_Block_Quandrium =
            registerBlock("nvl_block_quandrium",
                    () -> new NVLQuandriumBlock(
                            Blocks.IRON_BLOCK.properties()
                                    .requiresCorrectToolForDrops()));

    /**
     * A single strength(10f) sets hardness and blast resistance both to 10. noOcclusion stops the
     * block from hiding neighbouring faces, so its non-full shape renders without gaps.
     */
    public static final NVLBlockRegistryObject NVL_Block_FFDColumn =
            registerBlock("nvl_block_ffdcolumn",
                    () -> new NVLFFDColumnBlock(
                            Blocks.QUARTZ_BLOCK.properties()
                                    .requiresCorrectToolForDrops()
                                    .strength(10f)
                                    .noOcclusion()));

    public static final NVLBlockRegistryObject NVL_Block_FFDController =
            registerBlock("nvl_block_ffdcontroller",
                    () -> new NVLFFDControllerBlock(
                            Blocks.IRON_BLOCK.properties()
                                    .requiresCorrectToolForDrops()
                                    .strength(10f)
                                    .noOcclusion()));

    /**
     * Reuses the properties of the already built FFD controller block. This supplier must
     * therefore run after NVL_Block_FFDController's supplier. Declaring this field earlier would
     * call get() on a RegistryObject that is still empty.
     */
    public static final NVLBlockRegistryObject NVL_Block_FFSDController =
            registerBlock("nvl_block_ffsdcontroller",
                    () -> new NVLFFSDControllerBlock(
                            NVL_Block_FFDController.block.get().properties()));

    /**
     * A hardness of -1 makes the field unbreakable by hand or tool, and the 5000000 resistance
     * makes explosions pass over it. noLootTable means breaking it by other means drops nothing.
     */
    public static final NVLBlockRegistryObject NVL_Block_FFDField =
            registerBlock("nvl_block_ffdfield",
                    () -> new NVLFFDFieldBlock(
                            Blocks.GLASS_PANE.properties()
                                    .strength(-1f, 5000000f)
                                    .noLootTable()
                                    .sound(SoundType.GLASS)
                                    .noOcclusion()));

    public static final NVLBlockRegistryObject NVL_Block_FFColumn =
            registerBlock("nvl_block_ffcolumn",
                    () -> new NVLFFColumnBlock(
                            Blocks.QUARTZ_BLOCK.properties()
                                    .requiresCorrectToolForDrops()
                                    .strength(10f)
                                    .noOcclusion()));

    public static final NVLBlockRegistryObject NVL_Block_FFController =
            registerBlock("nvl_block_ffcontroller",
                    () -> new NVLFFControllerBlock(
                            Blocks.IRON_BLOCK.properties()
                                    .requiresCorrectToolForDrops()
                                    .strength(10f)
                                    .noOcclusion()));

    /**
     * Has the same unbreakable strength and resistance as NVL_Block_FFDField, but is based on full
     * glass block properties.
     */
    public static final NVLBlockRegistryObject NVL_Block_FFField =
            registerBlock("nvl_block_fffield",
                    () -> new NVLFFFieldBlock(
                            Blocks.GLASS.properties()
                                    .strength(-1f, 5000000f)
                                    .noOcclusion()));

    /**
     * Must be called with the mod event bus before registration. The matching block items are
     * registered by NVLItemRegistry.register, not here.
     */
    public static void register(IEventBus bus) {
        BLOCKS.register(bus);
    }

    /**
     * Checks only the tab's path, nvl_tools_tab, regardless of its namespace; every other tab is
     * left unchanged. Every entry in BLOCKS must extend NVLBlock, or the cast throws
     * ClassCastException while the tab is built. Accepting a block adds its item form.
     */
    public static void AddCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey().location().getPath().equals("nvl_tools_tab")) {
            BLOCKS.getEntries().forEach(e -> {
                if (((NVLBlock) e.get()).getRegisterCreativeTab()) {
                    event.accept(e);
                }
            });
        }
    }

    /**
     * Mutable holder for a block's RegistryObject and its item's RegistryObject. blockItem is null
     * only between the constructor and the assignment in registerBlock. The private constructor
     * means only registerBlock creates these holders.
     */
    public static class NVLBlockRegistryObject {
        public RegistryObject<Block> block;
        public RegistryObject<Item> blockItem = null;

        private NVLBlockRegistryObject(RegistryObject<Block> block) {
            this.block = block;
        }

    }
}
