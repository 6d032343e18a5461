// Stand-in for JEI's VanillaTypes.
package mezz.jei.api.constants;

import net.minecraft.world.item.ItemStack;

public final class VanillaTypes {
	/**
	 * JEI types ITEM_STACK with subtype support; here it is plain.
	 */
	public static final mezz.jei.api.ingredients.IIngredientType<ItemStack> ITEM_STACK = () -> ItemStack.class;
}
