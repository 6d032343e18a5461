// Stand-in for Minecraft's CustomRecipe: subclasses implement matches/assemble by Mojang name, the SRG twins call them.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * No isSpecial override here, so Recipe's false is used; Minecraft's CustomRecipe returns true.
 */
public abstract class CustomRecipe implements CraftingRecipe {
	private final ResourceLocation id;
	private final CraftingBookCategory category;

	public CustomRecipe(ResourceLocation id, CraftingBookCategory category) { this.id = id; this.category = category; }
	public abstract boolean matches(CraftingContainer container, Level level);
	public abstract ItemStack assemble(CraftingContainer container, RegistryAccess registries);
	public boolean m_5818_(CraftingContainer container, Level level) { return matches(container, level); }
	public ItemStack m_5874_(CraftingContainer container, RegistryAccess registries) { return assemble(container, registries); }
	public ResourceLocation m_6423_() { return id; }
	public CraftingBookCategory category() { return category; }
	public ItemStack m_8043_(RegistryAccess registries) { return ItemStack.f_41583_; }
}
