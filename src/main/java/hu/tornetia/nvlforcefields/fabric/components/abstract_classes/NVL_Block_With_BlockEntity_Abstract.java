/*
 * Block base for blocks that carry a block entity. On destruction it makes an inventory-holding
 * entity drop its contents through drops(). Every other case falls back to the inherited hook.
 */
package hu.tornetia.nvlforcefields.fabric.components.abstract_classes;

import hu.tornetia.nvlforcefields.fabric.components.block_entities.NVL_BlockEntity_With_Inventory;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_4970;

public abstract class NVL_Block_With_BlockEntity_Abstract extends NVL_Block_Abstract implements class_2343 {

    protected float RESISTANCE_WHEN_NOT_EMPTY = 5.0f;
    protected float RESISTANCE_WHEN_EMPTY = 5.0f;


    public NVL_Block_With_BlockEntity_Abstract(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public void onDestroyedEvent(class_1937 world, class_2338 pos){
        // After drops() runs, the inherited onDestroyedEvent is skipped; a null world or a
        // different entity type goes straight to the inherited hook.
        if(world!=null && world.method_8321(pos) instanceof NVL_BlockEntity_With_Inventory cbe){
            cbe.drops();
        } else{
            super.onDestroyedEvent(world,pos);
        }
    }


}
