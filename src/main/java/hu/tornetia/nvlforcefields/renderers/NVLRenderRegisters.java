/*
 * Binds inventory models on the client for the block and item registry lists, using metadata 0 and
 * a location of the mod prefix plus each entry's getMyName(). Both methods read the lists when
 * called, so they need calling after the lists are filled.
 */
package hu.tornetia.nvlforcefields.renderers;

import hu.tornetia.nvlforcefields.registries.NVLBlockRegistry;
import hu.tornetia.nvlforcefields.registries.NVLItemRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemModelMesher;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;

public final class NVLRenderRegisters {

    public static void registerBlockRenderer(){
        ItemModelMesher blockMesher = Minecraft.func_71410_x().func_175599_af().func_175037_a();
        for(int i = 0; i < NVLBlockRegistry.NVLBlockList.size(); i++){
            // Each block is bound through its item form, so a name "wall" maps to
            // nvlforcefields:wall with variant "inventory".
            blockMesher.func_178086_a(Item.func_150898_a(NVLBlockRegistry.NVLBlockList.get(i)), 0, new ModelResourceLocation("nvlforcefields:" + NVLBlockRegistry.NVLBlockList.get(i).getMyName(), "inventory"));
        }
    }

    public static void registerItemRenderer(){
        ItemModelMesher itemMesher = Minecraft.func_71410_x().func_175599_af().func_175037_a();
        for(int i = 0; i < NVLItemRegistry.NVLItemList.size(); i++){
            // Items register directly, with no block-to-item step.
            itemMesher.func_178086_a(NVLItemRegistry.NVLItemList.get(i), 0, new ModelResourceLocation("nvlforcefields:" + NVLItemRegistry.NVLItemList.get(i).getMyName(), "inventory"));
        }
    }
}
