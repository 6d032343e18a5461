// Stand-in for JEI's IRecipeSlotBuilder.
package mezz.jei.api.gui.builder;

/**
 * Only part of JEI's slot builder methods.
 */
public interface IRecipeSlotBuilder {
	IRecipeSlotBuilder setStandardSlotBackground();
	IRecipeSlotBuilder setOutputSlotBackground();
	IRecipeSlotBuilder setSlotName(String name);
	<I> IRecipeSlotBuilder addIngredients(mezz.jei.api.ingredients.IIngredientType<I> type, java.util.List<I> ingredients);
	IRecipeSlotBuilder addItemStack(net.minecraft.world.item.ItemStack stack);
	IRecipeSlotBuilder addTooltipCallback(mezz.jei.api.gui.ingredient.IRecipeSlotTooltipCallback callback);
}
