/*
 * Base class for the mod's blocks that routes standard block callbacks through the hook methods of
 * NVL_Interface_Block_Event_Wrappers, which subclasses override. Destruction by an explosion or by
 * a player first calls onDestroyedEvent and then the parent behaviour. Use, explosion resistance
 * and destroy progress ask the hook first and fall back to the parent only when it returns a
 * marker: PASS for use, EXECUTE_SUPER_FLOAT for the two float values. It also carries flags for
 * each block for creative tab registration and maximum stack size, plus a shared tooltip line.
 */
package hu.tornetia.nvlforcefields.forge.components.abstract_classes;

import hu.tornetia.nvlforcefields.forge.components.helpers.NVL_Helper_Text_Utils;
import hu.tornetia.nvlforcefields.forge.components.interfaces.NVL_Interface_Block_Event_Wrappers;
import hu.tornetia.nvlforcefields.forge.components.interfaces.NVL_Interface_Logger;
import hu.tornetia.nvlforcefields.forge.setup.NVLConfig;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"deprecation"})
public abstract class NVL_Block_Abstract extends Block implements
        NVL_Interface_Logger,
        NVL_Interface_Block_Event_Wrappers
{
    // Starts false, but the constructor sets it to true, so every subclass is listed for the
    // creative tab unless it calls setRegisterCreativeTab(false) after super.
    private boolean regCreativeTab = false;
    // Defaults to 64; subclasses change it through setMaxStack, and it is only stored here and
    // read back through getMaxStack.
    private int maxStack = 64;

    public NVL_Block_Abstract(BlockBehaviour.Properties props){
        super(props);
        setRegisterCreativeTab(true);
    }

    public void setRegisterCreativeTab(boolean newState){
        regCreativeTab = newState;
    }

    public boolean getRegisterCreativeTab(){
        return regCreativeTab;
    }

    protected void setMaxStack(int newValue){
        maxStack = newValue;
    }

    public int getMaxStack(){
        return maxStack;
    }

    // Every subclass gets the same single extra tooltip line, built by getLTC from the mod id and
    // TIP_COLOR; a subclass that overrides this must call super to keep it.
    @Override
    public void m_5871_(@NotNull ItemStack pStack, @Nullable BlockGetter pLevel,
                        @NotNull List<Component> pTooltip, @NotNull TooltipFlag pFlag) {
        pTooltip.add(
                NVL_Helper_Text_Utils.getLTC("nvlforcefields", NVLConfig.TIP_COLOR)
        );
    }

    // The event runs first, while the block is still in place; super then removes the block.
    @Override
    public void onBlockExploded(BlockState state, Level level, BlockPos pos, Explosion explosion) {
        onDestroyedEvent(state, level, pos);
        super.onBlockExploded(state, level, pos, explosion);
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        // The hook runs before super, so it still sees the block in the world; super's return
        // value, not the hook, decides the result.
        onDestroyedEvent(state, level, pos);
        return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
    }

    @NotNull
    @Override
    public InteractionResult m_6227_(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos,
                                     @NotNull Player pPlayer, @NotNull InteractionHand pHand, @NotNull BlockHitResult pHit) {

        // Any result other than PASS from the hook, for example SUCCESS, is returned directly, and
        // the parent use logic never runs.
        InteractionResult r = onUseEvent(pState, pLevel, pPos, pPlayer, pHand, pHit);

        if (r == InteractionResult.PASS) {
            r = super.m_6227_(pState, pLevel, pPos, pPlayer, pHand, pHit);
        }

        return r;
    }

    // EXECUTE_SUPER_FLOAT from the event wrapper means "use the default behaviour"
    @Override
    public float getExplosionResistance(BlockState state, BlockGetter level, BlockPos pos, Explosion explosion) {
        float f = getExplosionResistanceEvent(state, level, pos, explosion);
        // This is an exact float comparison against EXECUTE_SUPER_FLOAT, so the event must return
        // exactly that value to defer.
        if (f == EXECUTE_SUPER_FLOAT){
            f = super.getExplosionResistance(state, level, pos, explosion);
        }
        return f;
    }

    @Override
    public float m_5880_(@NotNull BlockState pState, @NotNull Player pPlayer, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos) {
        // Same EXECUTE_SUPER_FLOAT sentinel: that exact value falls back to super, and anything
        // else is used as the destroy progress.
        float f = getDestroyProgressEvent(pState, pPlayer, pLevel, pPos);
        return f == EXECUTE_SUPER_FLOAT ? super.m_5880_(pState, pPlayer, pLevel, pPos) : f;
    }

}
