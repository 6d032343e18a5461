// Stand-in for Minecraft's Recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
	boolean m_5818_(C container, Level level);
	ItemStack m_5874_(C container, RegistryAccess registries);
	boolean m_8004_(int width, int height);
	ItemStack m_8043_(RegistryAccess registries);
	default ItemStack getResultItem(RegistryAccess registries) { return m_8043_(registries); }
	ResourceLocation m_6423_();
	default ResourceLocation getId() { return m_6423_(); }
	RecipeSerializer<?> m_7707_();
	RecipeType<?> m_6671_();
	default NonNullList<Ingredient> m_7527_() { return NonNullList.m_122779_(); }
	default boolean m_5598_() { return false; }
	default NonNullList<ItemStack> getRemainingItems(C container) {
		NonNullList<ItemStack> l = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
		for (int i = 0; i < l.size(); i++) l.set(i, container.m_8020_(i).getCraftingRemainingItem());
		return l;
	}
}
