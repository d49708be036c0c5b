// Stand-in for the Bukkit server API: a recipe whose ingredients may lie in any order.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class ShapelessRecipe implements Recipe {
	private final ItemStack result;
	private final List<Material> ingredients = new ArrayList<>();

	public ShapelessRecipe(ItemStack result) {
		this.result = result;
	}

	public ShapelessRecipe addIngredient(Material ingredient) {
		ingredients.add(ingredient);
		return this;
	}

	public List<Material> getIngredientList() {
		return ingredients;
	}

	@Override
	public ItemStack getResult() {
		return result;
	}
}
