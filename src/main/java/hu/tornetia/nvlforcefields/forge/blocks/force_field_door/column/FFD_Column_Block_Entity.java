package hu.tornetia.nvlforcefields.forge.blocks.force_field_door.column;

import hu.tornetia.nvlforcefields.forge.blocks.force_field_door.FFD_Controller_Block_Entity_Abstract;
import hu.tornetia.nvlforcefields.forge.components.block_entities.NVL_Block_Entity;
import hu.tornetia.nvlforcefields.forge.components.data_classes.NVL_Active_States;
import hu.tornetia.nvlforcefields.forge.setup.registries.BlockEntity_Registry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A null controllerPos means the column is free, and isFree is what the frame scans test before
 * claiming it.
 */
public class FFD_Column_Block_Entity extends NVL_Block_Entity {
    /**
     * This points to the controller of this column, if any.
     */
    private BlockPos controllerPos = null;

    public FFD_Column_Block_Entity(BlockPos pos, BlockState state) {
        super(BlockEntity_Registry.BE_FFD_COLUMN.get(), pos, state);
    }

    /*=======================================================================*/
    /* Methods                                                               */
    /*=======================================================================*/

    /**
     * Set the controller position and advertise the state too.
     */
    public void setController( BlockPos position, Direction.Axis axis )
    {
        this.controllerPos = position;
        // A claimed column shows INACTIVE along the frame's axis until the field is opened.
        setState(NVL_Active_States.INACTIVE, axis );
    }

    /**
     * Clears the controller position and makes the state NORMAL.
     */
    public void clearController()
    {
        this.controllerPos = null;
        // A released column always goes back to NORMAL on the Y axis.
        setState(NVL_Active_States.NORMAL, Direction.Axis.Y );
    }

    /**
     * Sets state and orientation for this column block.
     */
    public void setState(NVL_Active_States newState, Direction.Axis direction )
    {
        // This does nothing while f_58857_ is null or its f_46443_ flag is set. In that case
        // controllerPos can change without the block state following.
        if (this.f_58857_ != null && !this.f_58857_.f_46443_)
            FFD_Column_Block.setState( this.f_58857_, this.f_58858_, newState, direction);
    }

    public boolean isFree()
    {
        return controllerPos == null;
    }

    /**
     * Breaking the column will result in callback to the controller!
     */
    @Override
    public void OnBreakEvent() {
        // We have controller
        if( controllerPos != null && f_58857_ != null )
        {
            // The controller is looked up by position at break time. If that block is gone or is
            // of another type, nothing is notified.
            BlockEntity be = f_58857_.m_7702_(controllerPos);
            if( be instanceof FFD_Controller_Block_Entity_Abstract )
                ((FFD_Controller_Block_Entity_Abstract) be).columnBroke();
        }
    }

    /*=======================================================================*/
    /* SAVE & LOAD                                                           */
    /*=======================================================================*/

    @Override
    public void loadFromNBT(CompoundTag pTag)
    {
        super.loadFromNBT( pTag );

        // A missing key resets the column to free. This pairs with saveToNBT, which writes the key
        // only when a controller is set.
        if( pTag.m_128441_("nvlforcefields_cp"))
            // Storing it as a single long.
            this.controllerPos = BlockPos.m_122022_( pTag.m_128454_("nvlforcefields_cp"));
        else
            this.controllerPos = null;
    }

    @Override
    public void saveToNBT(CompoundTag pTag) {

        super.saveToNBT( pTag );

        if( controllerPos != null)
            // Storing it as a single long.
            pTag.m_128356_("nvlforcefields_cp", controllerPos.m_121878_());
    }
}
