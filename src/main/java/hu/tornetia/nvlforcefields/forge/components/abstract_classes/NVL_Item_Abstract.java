package hu.tornetia.nvlforcefields.forge.components.abstract_classes;

import hu.tornetia.nvlforcefields.forge.components.helpers.NVL_Helper_Text_Utils;
import hu.tornetia.nvlforcefields.forge.components.interfaces.NVL_Interface_Logger;
import hu.tornetia.nvlforcefields.forge.setup.NVLConfig;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base item class with logger and the mod's tooltip line.
 */
public abstract class NVL_Item_Abstract extends Item implements NVL_Interface_Logger {

    // Items go onto the creative tab unless a subclass turns it off.
    private boolean regCreativeTab = true;

    /**
     * An item with a maximum stack size of 1.
     */
    public NVL_Item_Abstract() {
        super(new Item.Properties().m_41487_(1));
    }

    public boolean getRegisterCreativeTab() {
        return regCreativeTab;
    }

    public void setRegisterCreativeTab(boolean newState) {
        regCreativeTab = newState;
    }

    // Adds one tinted line for the "nvlforcefields" key.
    @Override
    public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pIsAdvanced) {
        pTooltipComponents.add(NVL_Helper_Text_Utils.getLTC("nvlforcefields", NVLConfig.TIP_COLOR));
    }
}
