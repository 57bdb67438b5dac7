// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: the creative tabs.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class CreativeModeTabs {
    /** The one vanilla tab kept here. */
    public static void bootstrap() {
        ((ForgeRegistry<CreativeModeTab>) ForgeRegistries.CREATIVE_MODE_TABS).register(new ResourceLocation("colored_blocks"),
                CreativeModeTab.builder().m_257737_(() -> new ItemStack(Items.f_41870_, 1)).m_257941_(Component.m_237115_("itemGroup.coloredBlocks")).m_257652_());
    }

    public static List<CreativeModeTab> m_257478_() {
        return new ArrayList<>(ForgeRegistries.CREATIVE_MODE_TABS.getValues());
    }
}
