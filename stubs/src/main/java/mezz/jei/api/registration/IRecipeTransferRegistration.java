// Stand-in for JEI's IRecipeTransferRegistration.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.transfer.*;

/**
 * Only two of JEI's transfer registration methods.
 */
public interface IRecipeTransferRegistration {
	IRecipeTransferHandlerHelper getTransferHelper();
	<C extends net.minecraft.world.inventory.AbstractContainerMenu, R> void addRecipeTransferHandler(IRecipeTransferHandler<C, R> handler, mezz.jei.api.recipe.RecipeType<R> type);
}
