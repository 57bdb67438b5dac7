/*
 * Registers the mod's blocks together with a block item for each, and collects the items that
 * should appear in the creative tab. Each static field goes through registerBlock, which registers
 * the item first and then the block under the same name. register later hooks addToItemGroups onto
 * the tab's modify-entries event, and setTranslucent, called from client setup, puts the two field
 * blocks on a translucent render layer.
 */
package hu.tornetia.nvlforcefields.fabric.setup.registries;

import hu.tornetia.nvlforcefields.fabric.blocks.Quandrium_Block;
import hu.tornetia.nvlforcefields.fabric.blocks.force_field.FF_Field_Block;
import hu.tornetia.nvlforcefields.fabric.blocks.force_field.column.FF_Column_Block;
import hu.tornetia.nvlforcefields.fabric.blocks.force_field.controller.FF_Controller_Block;
import hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.FFD_Field_Block;
import hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.column.FFD_Column_Block;
import hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.controller.FFD_Controller_Block;
import hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.secure_controller.FFSD_Controller_Block;
import hu.tornetia.nvlforcefields.fabric.components.NVL_Item_Group;
import hu.tornetia.nvlforcefields.fabric.components.abstract_classes.NVL_Block_Abstract;
import hu.tornetia.nvlforcefields.fabric.components.interfaces.NVL_Interface_Logger;
import hu.tornetia.nvlforcefields.fabric.setup.NVL_Config;

import java.util.ArrayList;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public class Block_Registry implements NVL_Interface_Logger {

    // List of block items
    private static final ArrayList<class_1747> blockItems = new ArrayList<>();

    // Add block to the registry
    public static final class_2248 NVL_BLOCK_QUANDRIUM = registerBlock("nvl_block_quandrium", new Quandrium_Block());
    /**
     * Static fields initialize top to bottom, so blockItems must stay declared above the first
     * registerBlock call or adding to it would hit a null list; this same order is the order
     * listed items appear in the tab.
     */
    public static final class_2248 NVL_BLOCK_FF_FIELD = registerBlock("nvl_block_fffield", new FF_Field_Block());
    public static final class_2248 NVL_BLOCK_FF_COLUMN = registerBlock("nvl_block_ffcolumn", new FF_Column_Block());
    public static final class_2248 NVL_BLOCK_FF_CONTROLLER = registerBlock("nvl_block_ffcontroller", new FF_Controller_Block());



    // FFD
    public static final class_2248 NVL_BLOCK_FFD_FIELD = registerBlock("nvl_block_ffdfield", new FFD_Field_Block());
    public static final class_2248 NVL_BLOCK_FFD_COLUMN = registerBlock("nvl_block_ffdcolumn", new FFD_Column_Block());
    public static final class_2248 NVL_BLOCK_FFD_CONTROLLER = registerBlock("nvl_block_ffdcontroller", new FFD_Controller_Block());


    // FFSD
    public static final class_2248 NVL_BLOCK_FFSD_CONTROLLER = registerBlock("nvl_block_ffsdcontroller", new FFSD_Controller_Block());


    /**
     * Takes NVL_Block_Abstract rather than class_2248 because the item step reads
     * getRegisterCreativeTab; item and block are both registered under GetID(name), so each block
     * and its item share one ID.
     */
    private static class_2248 registerBlock(String name, NVL_Block_Abstract block) {

        registerBlockItem(block, name);
        return class_2378.method_10230(class_7923.field_41175, NVL_Config.GetID(name), block);
    }

    private static void registerBlockItem(NVL_Block_Abstract block, String name) {

        // Each block item gets fresh default settings; it is always registered, but added to the
        // tab list only when the block asks for it.
        class_1747 blockItem = class_2378.method_10230(class_7923.field_41178, NVL_Config.GetID(name), new class_1747(block, new class_1792.class_1793()));

        if (block.getRegisterCreativeTab()){
            blockItems.add(blockItem);
        }
    }

    public static void register() {

        // findTab runs only while tab_found is still null, so an earlier lookup is reused.
        if (NVL_Item_Group.tab_found == null) {

            NVL_Item_Group.findTab();
        }

        // If the lookup also failed, no listener is registered and none of blockItems show up in
        // any tab.
        if (NVL_Item_Group.tab_found != null) {
            ItemGroupEvents.modifyEntriesEvent(NVL_Item_Group.tab_found).register(Block_Registry::addToItemGroups);
        }
    }

    private static void addToItemGroups(FabricItemGroupEntries entries) {
        // Entries are added in list order, that is, in the order of the field declarations above.
        for (class_1747 blockItem : blockItems) {
            entries.method_45421(blockItem);
        }
    }

    /**
     * Only the two field blocks are mapped; columns and controllers keep their default layer.
     * Registration calls this from Init_Client.
     */
    public static void setTranslucent() {

        // FF
        BlockRenderLayerMap.INSTANCE.putBlock(NVL_BLOCK_FF_FIELD, class_1921.method_23583());

        // FFD
        BlockRenderLayerMap.INSTANCE.putBlock(NVL_BLOCK_FFD_FIELD, class_1921.method_23583());
    }
}
