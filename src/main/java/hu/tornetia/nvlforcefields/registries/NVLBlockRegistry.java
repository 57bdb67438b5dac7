/*
 * Creates the mod's blocks, registers them and their item blocks with Forge, and keeps a list of
 * blocks that may be replaced. Load fills two static lists with seven single blocks and thirty-two
 * door-field panes. registerBlocks walks both lists, and registerItemBlocks walks them again for
 * the blocks that want an item form. fillReplaceables runs on its own call and appends vanilla
 * blocks, plus one WarpDrive block when that mod is present.
 */
package hu.tornetia.nvlforcefields.registries;

import hu.tornetia.nvlforcefields.blocks.NVLBlockFFDoorField;
import hu.tornetia.nvlforcefields.blocks.NVLBlockFieldColumn;
import hu.tornetia.nvlforcefields.blocks.NVLBlockFieldController;
import hu.tornetia.nvlforcefields.blocks.NVLBlockFieldControllerSecure;
import hu.tornetia.nvlforcefields.blocks.NVLBlockFieldDoor;
import hu.tornetia.nvlforcefields.blocks.NVLBlockForceField;
import hu.tornetia.nvlforcefields.blocks.NVLBlockHelp;
import hu.tornetia.nvlforcefields.common.NVLBlock;
import hu.tornetia.nvlforcefields.common.NVLBlockPane;
import hu.tornetia.nvlforcefields.common.NVLCommonFunctions;

import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class NVLBlockRegistry {
    private NVLCommonFunctions logger;
    /**
     * Filled by fillReplaceables; the list is static and is never cleared, so each call appends
     * the same blocks again.
     */
    public static ArrayList<Block> REPLACEABLES = new ArrayList<>();
    public static ArrayList<NVLBlock> NVLBlockList = new ArrayList<>();
    public static ArrayList<NVLBlockPane> NVLBlockPaneList = new ArrayList<>();
    
    // Blocks
    public static NVLBlockForceField NVLFFBlock;
    /**
     * Built from the same class as NVLFFBlock, but with 1 in place of 0.
     */
    public static NVLBlockForceField NVLFFBlockSolid;
    public static NVLBlockFieldColumn NVLFFColumn;
    public static NVLBlockFieldController NVLFFController;
    public static NVLBlockFieldControllerSecure NVLFFControllerS;
    public static NVLBlockFieldDoor NVLFFDoor;
    public static NVLBlockHelp NVLHelp;

    public NVLBlockRegistry(NVLCommonFunctions common) {
        this.logger = common;
    }

    protected void logLine(String msg) {
        logger.logLine(this.getClass().getSimpleName(), msg);
    }

    /**
     * Appends to the static lists without clearing them, so a second call would add a second full
     * set of block objects.
     */
    public void Load() {
        NVLFFColumn = new NVLBlockFieldColumn(logger);
        NVLBlockList.add(NVLFFColumn);

        NVLFFController = new NVLBlockFieldController(logger);
        NVLBlockList.add(NVLFFController);

        NVLFFControllerS = new NVLBlockFieldControllerSecure(logger);
        NVLBlockList.add(NVLFFControllerS);

        NVLFFDoor = new NVLBlockFieldDoor(logger);
        NVLBlockList.add(NVLFFDoor);

        NVLHelp = new NVLBlockHelp(logger);
        NVLBlockList.add(NVLHelp);

        NVLFFBlock = new NVLBlockForceField(logger, 0);
        NVLBlockList.add(NVLFFBlock);

        NVLFFBlockSolid = new NVLBlockForceField(logger, 1);
        NVLBlockList.add(NVLFFBlockSolid);

        // Adds one pane for each index from 0 to 31, and each pane is built with its own index.
        for(int i = 0; i < 32; i++){
            NVLBlockPaneList.add(new NVLBlockFFDoorField(logger, i));
        }
    }

    public void fillReplaceables() {
        REPLACEABLES.add(Blocks.field_150350_a);

        REPLACEABLES.add(Blocks.field_150355_j);
        REPLACEABLES.add(Blocks.field_150358_i);

        REPLACEABLES.add(Blocks.field_150353_l);
        REPLACEABLES.add(Blocks.field_150356_k);

        REPLACEABLES.add(Blocks.field_150432_aD);
        REPLACEABLES.add(Blocks.field_150403_cj);

        // The WarpDrive block, with domain WarpDrive and path blockAir, is added only when that
        // mod is loaded and the lookup returns non-null.
        if (NVLCommonFunctions.isMODPresent("WarpDrive")) {
            Block b = Block.field_149771_c.func_82594_a(new ResourceLocation("WarpDrive", "blockAir"));
            if (b != null) {
                REPLACEABLES.add(b);
            }
        }

	}

    public void registerBlocks(RegistryEvent.Register<Block> event, CreativeTabs tab) {
        for (NVLBlock b : NVLBlockList) {
            // A tab is set only when a tab exists, the code runs on the client side and the block
            // asks for one; the registry name always comes from getMyName.
            if (tab != null && FMLCommonHandler.instance().getEffectiveSide().isClient() && b.getRegisterCreativeTab()) {
                b.func_149647_a(tab);
            }
            b.setRegistryName(b.getMyName());
            event.getRegistry().register(b);
        }
        // Panes register after all the single blocks, in index order.
        for (NVLBlockPane b : NVLBlockPaneList) {
            if (tab != null && FMLCommonHandler.instance().getEffectiveSide().isClient() && b.getRegisterCreativeTab()) {
                b.func_149647_a(tab);
            }
            b.setRegistryName(b.getMyName());
            event.getRegistry().register(b);
        }
    }

    /**
     * Only blocks whose getRegisterItemBlock is true get an entry, each using the block's own
     * myItemBlock under the block's name, so Load must have filled both lists first.
     */
    public void registerItemBlocks(RegistryEvent.Register<Item> event, CreativeTabs tab) {
        for (NVLBlock b : NVLBlockList) {
            if (b.getRegisterItemBlock()) {
                ItemBlock ib = b.myItemBlock;
                ib.setRegistryName(b.getMyName());
                if (tab != null && FMLCommonHandler.instance().getEffectiveSide().isClient() && b.getRegisterCreativeTab()) {
                    ib.func_77637_a(tab);
                }
                event.getRegistry().register(ib);
            }
        }
        for (NVLBlockPane b : NVLBlockPaneList) {
            if (b.getRegisterItemBlock()) {
                ItemBlock ib = b.myItemBlock;
                ib.setRegistryName(b.getMyName());
                if (tab != null && FMLCommonHandler.instance().getEffectiveSide().isClient() && b.getRegisterCreativeTab()) {
                    ib.func_77637_a(tab);
                }
                event.getRegistry().register(ib);
            }
        }

    }
}
