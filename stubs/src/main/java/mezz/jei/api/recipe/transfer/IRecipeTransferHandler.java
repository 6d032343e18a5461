// Stand-in for JEI's IRecipeTransferHandler.
package mezz.jei.api.recipe.transfer;

import net.minecraft.world.inventory.*;

public interface IRecipeTransferHandler<C extends AbstractContainerMenu, R> {
	Class<? extends C> getContainerClass();
	java.util.Optional<MenuType<C>> getMenuType();
	mezz.jei.api.recipe.RecipeType<R> getRecipeType();
	IRecipeTransferError transferRecipe(C container, R recipe, mezz.jei.api.gui.ingredient.IRecipeSlotsView slots, net.minecraft.world.entity.player.Player player, boolean maxTransfer, boolean doTransfer);
}
