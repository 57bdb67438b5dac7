// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: the vanilla blocks the mod and the console use.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = register("air", new AirBlock(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50069_ = register("stone", new Block(BlockBehaviour.Properties.m_284310_().m_60999_().m_60913_(1.5F, 6.0F)));
    public static final Block f_50058_ = register("glass", new Block(BlockBehaviour.Properties.m_284310_().m_60978_(0.3F).m_60918_(SoundType.f_56744_)));
    public static final Block f_50185_ = register("glass_pane", new Block(BlockBehaviour.Properties.m_284310_().m_60978_(0.3F).m_60918_(SoundType.f_56744_)));
    public static final Block f_50075_ = register("iron_block", new Block(BlockBehaviour.Properties.m_284310_().m_60999_().m_60913_(5.0F, 6.0F)));
    public static final Block f_50333_ = register("obsidian", new Block(BlockBehaviour.Properties.m_284310_().m_60999_().m_60913_(50.0F, 1200.0F)));
    /**
     * Only isSignalSource is overridden; the game's block also gives signal 15 to every side.
     */
    public static final Block f_50330_ = register("redstone_block", new Block(BlockBehaviour.Properties.m_284310_().m_60999_().m_60913_(5.0F, 6.0F)) {
        @Override
        public boolean m_7899_(BlockState state) {
            return true;
        }
    });
    /**
     * Water and lava are plain blocks here, not the game's LiquidBlocks whose states carry the
     * fluid.
     */
    public static final Block f_49990_ = register("water", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(100.0F, 100.0F)));
    public static final Block f_49991_ = register("lava", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(100.0F, 100.0F)));
    public static final Block f_50626_ = register("cave_air", new AirBlock(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50627_ = register("void_air", new AirBlock(BlockBehaviour.Properties.m_284310_()));

    private static Block register(String name, Block block) {
        return ((ForgeRegistry<Block>) ForgeRegistries.BLOCKS).register(new ResourceLocation(name), block);
    }

    static class AirBlock extends Block {
        AirBlock(BlockBehaviour.Properties properties) {
            super(properties);
        }

        @Override
        public boolean isAir() {
            return true;
        }
    }
}
