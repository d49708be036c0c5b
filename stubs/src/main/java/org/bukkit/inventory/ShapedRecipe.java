// Stand-in for the Bukkit server API: a recipe whose ingredients lie in a shape of rows.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe implements Recipe {
	private final ItemStack result;
	private String[] rows = {};
	private final Map<Character, Material> ingredients = new HashMap<>();

	public ShapedRecipe(ItemStack result) {
		this.result = result;
	}

	public ShapedRecipe shape(String... shape) {
		rows = shape;
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material ingredient) {
		ingredients.put(key, ingredient);
		return this;
	}

	public String[] getShape() {
		return rows;
	}

	public Map<Character, Material> getIngredientMap() {
		return ingredients;
	}

	@Override
	public ItemStack getResult() {
		return result;
	}
}
