package hu.tornetia.nvlforcefields.forge.components.data_classes;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Stack collections for dyable blocks
 */
public class NVL_Colored_Stacks 
{
/**
 * Colored glass pane stacks, one per color
 */
public final static ItemStack [] GLASS_PANES = new ItemStack[] {
        new ItemStack(Items.f_42176_, 1), 
        new ItemStack(Items.f_42184_, 1), 
        new ItemStack(Items.f_42182_, 1),
        new ItemStack(Items.f_42177_, 1),
        new ItemStack(Items.f_42180_, 1), 
        new ItemStack(Items.f_42181_, 1), 
        new ItemStack(Items.f_42179_, 1), 
        new ItemStack(Items.f_42178_, 1),
        new ItemStack(Items.f_42191_, 1), 
        new ItemStack(Items.f_42183_, 1), 
        new ItemStack(Items.f_42190_, 1), 
        new ItemStack(Items.f_42188_, 1),
        new ItemStack(Items.f_42189_, 1), 
        new ItemStack(Items.f_42185_, 1), 
        new ItemStack(Items.f_42187_, 1), 
        new ItemStack(Items.f_42186_, 1) 
};

/**
 * Colored wool stacks, one per color
 */
public final static ItemStack [] WOOL = new ItemStack[] {
        new ItemStack(Items.f_41870_, 1), 
        new ItemStack(Items.f_41878_, 1), 
        new ItemStack(Items.f_41876_, 1),
        new ItemStack(Items.f_41871_, 1),
        new ItemStack(Items.f_41874_, 1), 
        new ItemStack(Items.f_41875_, 1), 
        new ItemStack(Items.f_41873_, 1), 
        new ItemStack(Items.f_41872_, 1),
        new ItemStack(Items.f_41938_, 1), 
        new ItemStack(Items.f_41877_, 1), 
        new ItemStack(Items.f_41937_, 1), 
        new ItemStack(Items.f_41935_, 1),
        new ItemStack(Items.f_41936_, 1), 
        new ItemStack(Items.f_41932_, 1), 
        new ItemStack(Items.f_41934_, 1), 
        new ItemStack(Items.f_41933_, 1) 
};

}
