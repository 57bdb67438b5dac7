/*
 * Item kept out of the creative tab, whose tooltip hook adds nothing.
 */
package hu.tornetia.nvlforcefields.forge.components.items;

import hu.tornetia.nvlforcefields.forge.components.abstract_classes.NVL_Item_Abstract;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Class for items without creative tabs
 */
public class NVL_Item_No_Creative extends NVL_Item_Abstract {

	public NVL_Item_No_Creative() {
		super();

		this.setRegisterCreativeTab(false);
	}

	/**
	 * Empty override: nothing is appended to pTooltipComponents, so these items show no extra
	 * tooltip lines from this hook.
	 */
	@Override
	public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pIsAdvanced) {
	}

}
