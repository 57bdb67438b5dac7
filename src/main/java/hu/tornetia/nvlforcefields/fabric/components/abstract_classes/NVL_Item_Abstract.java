package hu.tornetia.nvlforcefields.fabric.components.abstract_classes;

import hu.tornetia.nvlforcefields.fabric.components.helpers.NVL_Helper_Text_Utils;
import hu.tornetia.nvlforcefields.fabric.components.interfaces.NVL_Interface_Logger;
import hu.tornetia.nvlforcefields.fabric.setup.NVL_Config;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

/**
 Base Item class,
 with logger,
 and tooltip override capabilities
 */
public abstract class NVL_Item_Abstract extends class_1792 implements NVL_Interface_Logger {

    /**
     * Items go onto the creative tab by default. This differs from blocks, where only the
     * constructor enables it.
     */
    private boolean regCreativeTab = true;

    /**
     A defined item with a maximum stack size of 1.
     */
    public NVL_Item_Abstract() {
        super(new class_1792.class_1793().method_7889(1));
    }

    /**
     Updated Item initializer via Settings
     @param settings Settings for the Item
     */
    public NVL_Item_Abstract(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     Return if the item shall be registered to the Item Group
     @return Registration state
     */
    public boolean getRegisterCreativeTab(){
        return regCreativeTab;
    }

    /**
     Set the registration state to the Item Group for this Item
     @param newState Registration state
     */
    public void setRegisterCreativeTab(boolean newState){regCreativeTab=newState;}

    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // The context argument is not passed on to the wrapper.
        appendHoverTextEvent(stack, world, tooltip);
    }

    /**
     * Adds one tinted line (0xd5f2b6) for the "nvlforcefields" key. Overrides that skip the super
     * call drop that line.
     */
    protected void appendHoverTextEvent(class_1799 stack, class_1937 world, List<class_2561> components) {
        components.add(NVL_Helper_Text_Utils.getLTC("nvlforcefields", NVL_Config.TIP_COLOR));
    }

}
