// Stand-in for JEI's IRecipeTransferHandlerHelper.
package mezz.jei.api.recipe.transfer;

import net.minecraft.network.chat.Component;

/**
 * Only three of JEI's transfer helper methods.
 */
public interface IRecipeTransferHandlerHelper {
	IRecipeTransferError createInternalError();
	IRecipeTransferError createUserErrorWithTooltip(Component tooltip);
	IRecipeTransferError createUserErrorForMissingSlots(Component tooltip, java.util.Collection<mezz.jei.api.gui.ingredient.IRecipeSlotView> missing);
}
