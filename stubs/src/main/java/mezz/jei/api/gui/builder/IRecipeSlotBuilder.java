// Stand-in for JEI's IRecipeSlotBuilder.
package mezz.jei.api.gui.builder;

import java.util.List;
import mezz.jei.api.gui.ingredient.IRecipeSlotTooltipCallback;
import mezz.jei.api.ingredients.IIngredientType;
import net.minecraft.world.item.ItemStack;

public interface IRecipeSlotBuilder {
	IRecipeSlotBuilder setStandardSlotBackground();
	IRecipeSlotBuilder setOutputSlotBackground();
	IRecipeSlotBuilder setSlotName(String name);
	<I> IRecipeSlotBuilder addIngredients(IIngredientType<I> type, List<I> ingredients);
	IRecipeSlotBuilder addItemStack(ItemStack stack);
	IRecipeSlotBuilder addTooltipCallback(IRecipeSlotTooltipCallback callback);
}
