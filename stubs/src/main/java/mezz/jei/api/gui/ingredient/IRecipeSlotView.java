// Stand-in for JEI's IRecipeSlotView.
package mezz.jei.api.gui.ingredient;

import java.util.Optional;
import java.util.stream.Stream;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.RecipeIngredientRole;
import net.minecraft.world.item.ItemStack;

public interface IRecipeSlotView {
	RecipeIngredientRole getRole();
	Optional<String> getSlotName();
	<T> Stream<T> getIngredients(IIngredientType<T> type);
	Optional<ItemStack> getDisplayedItemStack();
}
