// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: a block type.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        f_49792_ = builder.create();
        m_49959_(f_49792_.m_61090_());
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void m_49959_(BlockState state) {
        defaultState = state;
    }

    public final BlockState m_49966_() {
        return defaultState;
    }

    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(x1 / 16.0D, y1 / 16.0D, z1 / 16.0D, x2 / 16.0D, y2 / 16.0D, z2 / 16.0D);
    }

    public void m_5871_(ItemStack stack, BlockGetter level, List<Component> tooltip, TooltipFlag flag) {
    }

    public boolean isAir() {
        return false;
    }

    /** A block that powers its neighbours, as a block of redstone does. */
    public boolean m_7899_(BlockState state) {
        return false;
    }

    @Override
    public Item m_5456_() {
        Item item = Item.BY_BLOCK.get(this);
        return item == null ? Items.f_41852_ : item;
    }

    public ResourceLocation id() {
        return ForgeRegistries.BLOCKS.getKey(this);
    }

    public String m_7705_() {
        ResourceLocation id = id();
        return "block." + id.m_135827_() + "." + id.m_135815_();
    }

    public Component m_49954_() {
        return Component.m_237115_(m_7705_());
    }

    // Forge's block hooks

    public void onBlockExploded(BlockState state, Level level, BlockPos pos, Explosion explosion) {
        // Forge then calls wasExploded; nothing follows the change to air here.
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        return level.m_7731_(pos, fluid.m_76188_(), level.f_46443_ ? 11 : 3);
    }

    public float getExplosionResistance(BlockState state, BlockGetter level, BlockPos pos, Explosion explosion) {
        return m_7325_();
    }

    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        // Always 0 here; Forge returns the state's own light emission.
        return 0;
    }

    @Override
    public String toString() {
        return "Block{" + id() + "}";
    }
}
