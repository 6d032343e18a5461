// Stand-in for Minecraft's RecipeManager.
package net.minecraft.world.item.crafting;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;

public class RecipeManager {
	private final Map<ResourceLocation, Recipe<?>> byName = new LinkedHashMap<>();

	/**
	 * A repeated id silently replaces the earlier recipe here; Minecraft throws an
	 * IllegalStateException for it.
	 */
	public void m_44024_(Iterable<Recipe<?>> recipes) { byName.clear(); for (Recipe<?> r : recipes) byName.put(r.m_6423_(), r); }
	public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) { return Optional.ofNullable(byName.get(id)); }
	@SuppressWarnings("unchecked")
	public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
		List<T> l = new ArrayList<>();
		for (Recipe<?> r : byName.values()) if (r.m_6671_() == type) l.add((T) r);
		return l;
	}
	public <C extends Container, T extends Recipe<C>> List<T> getAllRecipesFor(RecipeType<T> type) { return m_44013_(type); }
	public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
		return this.<C, T>m_44013_(type).stream().filter(r -> r.m_5818_(container, level)).findFirst();
	}
}
