// Stand-in for Minecraft's SimpleCraftingRecipeSerializer.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public class SimpleCraftingRecipeSerializer<T extends CraftingRecipe> implements RecipeSerializer<T> {
	private final Factory<T> factory;

	public SimpleCraftingRecipeSerializer(Factory<T> factory) { this.factory = factory; }
	/**
	 * The json is ignored and MISC always used; Minecraft reads its "category" field, with MISC
	 * only as fallback.
	 */
	public T m_6729_(ResourceLocation id, JsonObject json) { return factory.create(id, CraftingBookCategory.MISC); }
	public T m_8005_(ResourceLocation id, FriendlyByteBuf buffer) { return factory.create(id, buffer.m_130066_(CraftingBookCategory.class)); }
	public void m_6178_(FriendlyByteBuf buffer, T recipe) { buffer.m_130068_(recipe.category()); }

	@FunctionalInterface
	public interface Factory<T extends CraftingRecipe> { T create(ResourceLocation id, CraftingBookCategory category); }
}
