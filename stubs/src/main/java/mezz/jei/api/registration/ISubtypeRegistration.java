// Stand-in for JEI's ISubtypeRegistration.
package mezz.jei.api.registration;

import net.minecraft.world.item.*;

/**
 * JEI's other subtype registration methods are absent.
 */
public interface ISubtypeRegistration {
	void registerSubtypeInterpreter(Item item, mezz.jei.api.ingredients.subtypes.IIngredientSubtypeInterpreter<ItemStack> interpreter);
}
