/*
 * A two-slot container for the bench inputs, with ingots in slot 0 and the gem in slot 1.
 * JewelerBenchRecipe reads the slots by these constants.
 */
package net.solmetor.jewelcraft.recipe;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public final class JewelerBenchInput extends SimpleContainer {
	public static final int INGOT_SLOT = 0;
	public static final int GEM_SLOT = 1;
	public static final int SLOT_COUNT = 2;

	public JewelerBenchInput() {
		super(SLOT_COUNT);
	}

	public JewelerBenchInput(ItemStack ingots, ItemStack gem) {
		super(ingots, gem);
	}
}
