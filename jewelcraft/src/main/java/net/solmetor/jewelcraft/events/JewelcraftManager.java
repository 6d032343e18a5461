/*
 * Reports whether a stack carries an enchantment at any nonzero level.
 */
package net.solmetor.jewelcraft.events;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public final class JewelcraftManager {
	public static boolean hasEnchantment(Enchantment enchantment, ItemStack stack) {
		// The != 0 test also counts negative levels, unlike JewelryLoadout's > 0 test.
		return EnchantmentHelper.m_44843_(enchantment, stack) != 0;
	}

	private JewelcraftManager() {}
}
