package hu.tornetia.nvlforcefields.fabric.components.abstract_classes;

import hu.tornetia.nvlforcefields.fabric.components.interfaces.NVL_Interface_Block_Event_Wrappers;
import hu.tornetia.nvlforcefields.fabric.components.interfaces.NVL_Interface_Logger;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1922;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 Fabric based Block overwrite with
 logger,
 custom creative tab,
 block event wrappers
 */
public class NVL_Block_Abstract extends class_2248 implements NVL_Interface_Logger, NVL_Interface_Block_Event_Wrappers{

    private boolean regCreativeTab = false;
    private int maxStack = 64;

    public NVL_Block_Abstract(class_4970.class_2251 props){
        super(props);
        // This overrides the false field default, so every subclass starts marked for the creative
        // tab.
        setRegisterCreativeTab(true);
    }

    public boolean getRegisterCreativeTab(){
        return regCreativeTab;
    }
    public void setRegisterCreativeTab(boolean newState){regCreativeTab=newState;}

    public int getMaxStack(){return maxStack;}

    protected void setMaxStack(int NewValue){
        maxStack=NewValue;
    }

    //////////////////////////////////////////////////////////////////////////////////
    ///////////////////   EVENT WRAPPERS
    //////////////////////////////////////////////////////////////////////////////////


    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        // Only stack, world and tooltip reach the hook; options is dropped.
        appendHoverTextEvent(stack, world, tooltip);
    }

    @Override
    public void method_9586(class_1937 world, class_2338 pos, class_1927 explosion) {
        // The hook runs before the superclass, while the block entity at pos can still be looked
        // up.
        onDestroyedEvent(world, pos);
        super.method_9586(world, pos, explosion);
    }

    @Override
    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        // The same hook runs here as for the explosion path, so both ways of destruction behave
        // alike.
        onDestroyedEvent(world, pos);
        super.method_9576(world, pos, state, player);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_1269 result;
        result = onUseEvent(state, world, pos, player, hand);

        // Only class_1269.field_5811 from the hook defers to the superclass, which gets the hit
        // argument the hook never sees; any other result is returned as is.
        if (result.equals(class_1269.field_5811)) {
            result = super.method_9534(state, world, pos, player, hand, hit);
        }

        return result;
    }

    @Override
    public float method_9594(class_2680 state, class_1657 player, class_1922 world, class_2338 pos) {
        float result;
        result = onDestroyProgressEvent(state, player, world, pos);

        // -9000 signals that the default break progress shall be used
        if (result == EXECUTE_SUPER_FLOAT) {
            result = super.method_9594(state, player, world, pos);
        }
        return result;
    }

} // NVL_Block_Abstract
