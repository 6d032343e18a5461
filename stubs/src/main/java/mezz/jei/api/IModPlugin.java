// Stand-in for JEI's IModPlugin.
package mezz.jei.api;

import mezz.jei.api.registration.*;

/**
 * JEI also has hooks like onRuntimeAvailable, absent here.
 */
public interface IModPlugin {
	net.minecraft.resources.ResourceLocation getPluginUid();
	default void registerItemSubtypes(ISubtypeRegistration registration) {}
	default void registerCategories(IRecipeCategoryRegistration registration) {}
	default void registerRecipes(IRecipeRegistration registration) {}
	default void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {}
	default void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {}
}
