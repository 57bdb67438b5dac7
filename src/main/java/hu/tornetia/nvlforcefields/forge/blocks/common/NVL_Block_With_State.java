package hu.tornetia.nvlforcefields.forge.blocks.common;

import hu.tornetia.nvlforcefields.forge.components.abstract_classes.NVL_Block_Abstract;
import hu.tornetia.nvlforcefields.forge.components.block_entities.NVL_Block_Entity;
import hu.tornetia.nvlforcefields.forge.components.data_classes.NVL_Active_States;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * Block whose behaviour depends on STATE. NORMAL is the idle value, and every other value counts
 * as active for explosion resistance, destroy progress and light.
 */
public class NVL_Block_With_State extends NVL_Block_Abstract {

    /**
     * Basic Custom State Block.
     * This Block implements the State Block.
     *
     * @see BlockState
     */

    // Explosion resistance in normal state.
    protected float EXPLOSION_RESISTANCE_NORMAL = 5.0F;


    /**
     * 60 * 60 * 1000 = 3,600,000, far above the normal 5.0.
     */
    protected float EXPLOSION_RESISTANCE_ACTIVE = 60f * 60f * 1000f;

    /**
     * The Block State Variable
     *
     */
    public static EnumProperty<NVL_Active_States> STATE = EnumProperty.m_61587_("state", NVL_Active_States.class);

    public NVL_Block_With_State(BlockBehaviour.Properties props) {
        super(props);

        // The default state must give STATE a value, because STATE is the only property registered
        // in m_7926_. Subclasses that add properties set their own default.
        m_49959_(f_49792_.m_61090_().m_61124_(STATE, NVL_Active_States.NORMAL));

        setMaxStack(16);
    }
    // -------------------------
    // State definition
    // -------------------------

    /**
     * We add our block state to the state definition.
     * The STATE variable must be the only one.
     *
     * @param pBuilder The state builder object.
     */
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(STATE);
    }

    // -------------------------
    // External state handling
    // -------------------------

    public static void setState(Level level, BlockPos pos, NVL_Active_States newState) {
        // Only a server-side level is changed. A null level or a client level returns without
        // doing anything.
        if (level == null || level.f_46443_) return;
        BlockState state = level.m_8055_(pos);
        // Writes only when the value differs, so repeating the same state causes no block update.
        if (state.m_61143_(STATE) != newState) {
            state = state.m_61124_(STATE, newState);
            level.m_7731_(pos, state, 3);
        }
    }

    // --------------------------
    // Events
    // --------------------------

    // Block Break

    /**
     * In this method we implement what happen if the block was destroyed.
     *
     * @param state Current block state.
     * @param level Current server level.
     * @param pos   Position where the block was removed.
     */
    @Override
    public void onDestroyedEvent(BlockState state, Level level, BlockPos pos) {
        // Lets the block entity release its links before the block is gone. If there is no entity,
        // or one of another type, nothing is notified.
        BlockEntity be = level.getExistingBlockEntity(pos);
        if (be instanceof NVL_Block_Entity cbe) {
            cbe.OnBreakEvent();
        }
    }

    /**
     * Explosion resistance depending on the state: the normal state uses the
     * normal resistance, every other state the active one.
     *
     * @param state     Current block state.
     * @param level     Current world
     * @param pos       Special position
     * @param explosion Explosion object.
     * @return The resistance, or EXECUTE_SUPER_FLOAT if the state does not belong to this block.
     */
    @Override
    public float getExplosionResistanceEvent(BlockState state, BlockGetter level, BlockPos pos, Explosion explosion) {
        // EXECUTE_SUPER_FLOAT remains when the state belongs to a different block than this
        // instance.
        float f = EXECUTE_SUPER_FLOAT;
        if (state.m_60734_().equals(this)) {
            f = (state.m_61143_(STATE) == NVL_Active_States.NORMAL ? EXPLOSION_RESISTANCE_NORMAL : EXPLOSION_RESISTANCE_ACTIVE);
        }
        return f;
    }

    /**
     * Destroy progress depending on the state.
     *
     * @param pState  Current block state.
     * @param pPlayer Player who click.
     * @param pLevel  Current level.
     * @param pPos    Block Position.
     * @return EXECUTE_SUPER_FLOAT in normal state, 0 otherwise.
     */
    @Override
    public float getDestroyProgressEvent(BlockState pState, Player pPlayer, BlockGetter pLevel, BlockPos pPos) {
        // Any active state returns 0, so the block makes no destroy progress while it is active.
        return (pState.m_61143_(STATE) == NVL_Active_States.NORMAL) ? EXECUTE_SUPER_FLOAT : 0f;
    }

    /**
     * Light emission depending on the state.
     *
     * @param state Current BlockState.
     * @param level Current level, which is not interesting in this case.
     * @param pos   Position of the block, which is not interesting in this case.
     * @return The light level for normal is 0 and for any other state 4.
     */
    @Override
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        return state.m_61143_(NVL_Block_With_State.STATE) == NVL_Active_States.NORMAL ? 0 : 4;
    }

}
