/*
 * Base block entity that hands method_11014 to loadFromNBT, and both method_11007 and method_16887
 * to saveToNBT, so one read routine and one write routine serve every path that stores or sends
 * its data. UpdateAllClients calls method_5431 and then method_8413 on field_11863, passing the
 * current state at field_11867 as both the old and the new state with flag 3. It does nothing
 * while field_11863 is null.
 */
package hu.tornetia.nvlforcefields.fabric.components.block_entities;

import hu.tornetia.nvlforcefields.fabric.components.interfaces.NVL_Interface_Block_Entity_Event_Wrappers;
import hu.tornetia.nvlforcefields.fabric.components.interfaces.NVL_Interface_Logger;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

@SuppressWarnings("java:S100")
public class NVL_BlockEntity
        extends class_2586
        implements NVL_Interface_Logger,NVL_Interface_Block_Entity_Event_Wrappers
{
    public NVL_BlockEntity(class_2591<?> entityTypeIn,
                           class_2338 posIn,
                           class_2680 blockStateIn) {
        super(entityTypeIn, posIn, blockStateIn);
    }
    public void logSided(String msg) {
        // Appends the method_23854 text of field_11867 in brackets so that lines from different
        // entities can be told apart, then passes field_11863 to the two-argument logSided.
        logSided(this.field_11863,msg + " [" + this.field_11867.method_23854() + "]");
    }

    public void method_11014(class_2487 nbt) {
        loadFromNBT(nbt);
    }
    protected void method_11007(class_2487 nbt) {
        saveToNBT(nbt);
    }
    public class_2487 method_16887() {
        // Starts from the superclass's tag and adds this entity's data to it, so the result
        // carries both.
        class_2487 myTag = super.method_16887();
        saveToNBT(myTag);
        return myTag;
    }
    public class_2596<class_2602> method_38235(){
        return class_2622.method_38585(this);
    }
    public void OnBreakEvent(){}
    protected void UpdateAllClients(){
        if(field_11863 != null) {
            this.method_5431();    //method_5431 is markDirty -> flag set
            class_2680 state = field_11863.method_8320(this.field_11867);
            field_11863.method_8413(field_11867,state,state,3);
        }
    }

}
