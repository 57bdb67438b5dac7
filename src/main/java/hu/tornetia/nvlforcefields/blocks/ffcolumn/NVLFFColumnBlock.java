/*
 * Defines a force-field column block whose PGSTATE block-state property switches its behaviour. In
 * NORMAL it has explosion resistance 5, mines normally and gives no light. In any other state
 * resistance rises to 3600000, mining progress is zero and light level is 4. Each placed column
 * carries an NVLFFColumnBlockEntity, and callers change the property through the static setState.
 * When the block is exploded or broken by a player, the entity's breakNotify runs first, so its
 * relations can react before the block is removed.
 */
package hu.tornetia.nvlforcefields.blocks.ffcolumn;

import hu.tornetia.nvlforcefields.Setup.NVLBlockRegistry;
import hu.tornetia.nvlforcefields.components.base_classes.NVLBlock;
import hu.tornetia.nvlforcefields.components.data_classes.NVLGateStates;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.FluidState;

import org.jetbrains.annotations.NotNull;

public class NVLFFColumnBlock extends NVLBlock implements EntityBlock {

    /**
     * Explosion resistance for the NORMAL state and for any other state, picked by
     * getExplosionResistance.
     */
    private static final float EXPLOSIONRESISTANCENORMAL = 5f;
    private static final float EXPLOSIONRESISTANCEACTIVE = 3600000f;
    /**
     * Block-state property holding the gate state; every placed column starts as NORMAL through
     * the default state set in the constructor.
     */
    public static EnumProperty<NVLGateStates> PGSTATE = EnumProperty.create("pgstate", NVLGateStates.class);

    public NVLFFColumnBlock(BlockBehaviour.Properties props) {
        super(props);

        registerDefaultState(this.stateDefinition.any()
                .setValue(PGSTATE, NVLGateStates.NORMAL));
        setMaxStack(16);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Without this add, setValue(PGSTATE) in the constructor would fail, because the property
        // would not belong to the state definition.
        pBuilder.add(PGSTATE);
    }


    /**
     * Runs on the server only and writes the block only when the state differs. UPDATE_ALL updates
     * neighbours and sends the change to clients.
     */
    public static void setState(Level level, BlockPos pos, NVLGateStates newState) {
        if (level == null || level.isClientSide) {
            return;
        }

        BlockState state = level.getBlockState(pos);

        // Skips the write when nothing changes, so repeated calls trigger no neighbour updates or
        // client packets.
        if (state.getValue(PGSTATE) != newState) {
            state = state.setValue(PGSTATE, newState);
            level.setBlock(pos, state, Block.UPDATE_ALL);
        }
    }

    @Override
    public BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new NVLFFColumnBlockEntity(pos, state);
    }

    @Override
    public void onBlockExploded(BlockState state, Level level, BlockPos pos, Explosion explosion) {
        // getExistingBlockEntity returns only an entity already present and does not create one;
        // breakNotify must run before super, which removes the block and with it the entity.
        BlockEntity be = level.getExistingBlockEntity(pos);
        if (be instanceof NVLFFColumnBlockEntity) {
            ((NVLFFColumnBlockEntity) be).breakNotify();
        } else {
            logLine("onBlockExploded:wrong:" + be);
        }
        super.onBlockExploded(state, level, pos, explosion);
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        BlockEntity be = level.getExistingBlockEntity(pos);
        if (be instanceof NVLFFColumnBlockEntity) {
            ((NVLFFColumnBlockEntity) be).breakNotify();
        } else {
            logLine("onDestroyedByPlayer:wrong:" + be);
        }
        return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
    }


    @Override
    public float getExplosionResistance(BlockState state, BlockGetter level, BlockPos pos, Explosion explosion) {
        float f;
        // The registry check keeps states of another block off the PGSTATE path; for a column,
        // NORMAL gives 5 and any other state gives 3600000.
        if (state.getBlock().equals(NVLBlockRegistry.NVL_Block_FFColumn.block.get())) {
            f = state.getValue(PGSTATE) == NVLGateStates.NORMAL ? EXPLOSIONRESISTANCENORMAL : EXPLOSIONRESISTANCEACTIVE;
        } else {
            f = super.getExplosionResistance(state, level, pos, explosion);
        }
        return f;
    }


    @Override
    public float getDestroyProgress(BlockState pState, @NotNull Player pPlayer, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos) {
        // Returning 0 means mining never progresses, so a column outside NORMAL cannot be broken
        // by hand.
        return pState.getValue(PGSTATE) == NVLGateStates.NORMAL ? super.getDestroyProgress(pState, pPlayer, pLevel, pPos) : 0f;
    }


    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        // Light level 4 whenever the column is not NORMAL, 0 otherwise.
        return state.getValue(PGSTATE) == NVLGateStates.NORMAL ? 0 : 4;
    }


}
