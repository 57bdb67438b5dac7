/*
 * Pairs a target item stack with a list of recipes collected for it, matched against other stacks
 * through NVLCommonFunctions.CompareItemStacks.
 */
package hu.tornetia.nvlforcefields.common.dataclasses;

import hu.tornetia.nvlforcefields.common.NVLCommonFunctions;

import java.util.ArrayList;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;

public class NVLRecipeItem {
	private ItemStack target;
	private ArrayList<IRecipe> recipes;
	
	public NVLRecipeItem(ItemStack newTarget) {
		recipes = new ArrayList<IRecipe>();
		target = newTarget;
	}
	
	public NVLRecipeItem(ItemStack newTarget, IRecipe recipe) {
		recipes = new ArrayList<IRecipe>();
		target = newTarget;
		recipes.add(recipe);
	}
	
	public int getRecipeCount() {
		return recipes.size();
	}
	
	public void addRecipe(IRecipe newRecipe) {
		recipes.add(newRecipe);
	}
	
	public IRecipe getRecipe(int index) {
		// An index at or past the end returns null; a negative index makes ArrayList.get throw
		// IndexOutOfBoundsException.
		return index<recipes.size() ? recipes.get(index) : null ;
	}

	public boolean isEqual(ItemStack compare) {
		return NVLCommonFunctions.CompareItemStacks(target, compare);
	}
	
	public ItemStack getTarget() {
		return target;
	}
	
}
