// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: the vanilla items the mod uses.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class Items {
    public static final Item f_41852_ = register("air");
    public static final Item f_42176_ = register("white_stained_glass_pane");
    public static final Item f_42184_ = register("light_gray_stained_glass_pane");
    public static final Item f_42182_ = register("pink_stained_glass_pane");
    public static final Item f_42177_ = register("orange_stained_glass_pane");
    public static final Item f_42180_ = register("yellow_stained_glass_pane");
    public static final Item f_42181_ = register("lime_stained_glass_pane");
    public static final Item f_42179_ = register("light_blue_stained_glass_pane");
    public static final Item f_42178_ = register("magenta_stained_glass_pane");
    public static final Item f_42191_ = register("black_stained_glass_pane");
    public static final Item f_42183_ = register("gray_stained_glass_pane");
    public static final Item f_42190_ = register("red_stained_glass_pane");
    public static final Item f_42188_ = register("brown_stained_glass_pane");
    public static final Item f_42189_ = register("green_stained_glass_pane");
    public static final Item f_42185_ = register("cyan_stained_glass_pane");
    public static final Item f_42187_ = register("blue_stained_glass_pane");
    public static final Item f_42186_ = register("purple_stained_glass_pane");
    public static final Item f_41870_ = register("white_wool");
    public static final Item f_41878_ = register("light_gray_wool");
    public static final Item f_41876_ = register("pink_wool");
    public static final Item f_41871_ = register("orange_wool");
    public static final Item f_41874_ = register("yellow_wool");
    public static final Item f_41875_ = register("lime_wool");
    public static final Item f_41873_ = register("light_blue_wool");
    public static final Item f_41872_ = register("magenta_wool");
    public static final Item f_41938_ = register("black_wool");
    public static final Item f_41877_ = register("gray_wool");
    public static final Item f_41937_ = register("red_wool");
    public static final Item f_41935_ = register("brown_wool");
    public static final Item f_41936_ = register("green_wool");
    public static final Item f_41932_ = register("cyan_wool");
    public static final Item f_41934_ = register("blue_wool");
    public static final Item f_41933_ = register("purple_wool");

    /**
     * Each item here is a plain Item with default properties; in the game the panes and wool are
     * BlockItems tied to their blocks, so here Item.BY_BLOCK gets no entry for them.
     */
    private static Item register(String name) {
        return ((ForgeRegistry<Item>) ForgeRegistries.ITEMS).register(new ResourceLocation(name), new Item(new Item.Properties()));
    }
}
