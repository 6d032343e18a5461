// Stand-in for JEI's IRecipeSlotView.
package mezz.jei.api.gui.ingredient;

import java.util.Optional;

/**
 * Only four of JEI's slot view methods.
 */
public interface IRecipeSlotView {
	mezz.jei.api.recipe.RecipeIngredientRole getRole();
	Optional<String> getSlotName();
	<T> java.util.stream.Stream<T> getIngredients(mezz.jei.api.ingredients.IIngredientType<T> type);
	Optional<net.minecraft.world.item.ItemStack> getDisplayedItemStack();
}
