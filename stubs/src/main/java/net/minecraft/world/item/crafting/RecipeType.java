// Stand-in for Minecraft's RecipeType.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public interface RecipeType<T extends Recipe<?>> {
	RecipeType<CraftingRecipe> CRAFTING = simple(new ResourceLocation("minecraft", "crafting"));

	static <T extends Recipe<?>> RecipeType<T> simple(ResourceLocation id) {
		String name = id.toString();
		return new RecipeType<T>() { @Override public String toString() { return name; } };
	}
}
