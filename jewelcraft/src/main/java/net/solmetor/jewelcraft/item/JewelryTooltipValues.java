/*
 * Appends one dark-aqua tooltip line for each supported enchantment found on a jewelry stack,
 * filling each translation with the current config values. Whether the stack counts as a ring
 * decides which enchantments are shown and which key variant and values are used. As a result, the
 * same enchantment can describe different effects on rings and amulets. Lines follow this method's
 * fixed order, not the order of enchantments on the stack.
 */
package net.solmetor.jewelcraft.item;

import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.solmetor.jewelcraft.equipment.JewelryLoadout;
import net.solmetor.jewelcraft.init.JewelryConfig;
import net.solmetor.jewelcraft.init.JewelryEnchantments;

public final class JewelryTooltipValues {
	private JewelryTooltipValues() {
	}

	public static void append(ItemStack stack, List<Component> tooltip) {
		// A stack whose item is not a JewelryItem, or whose form belongs to a non-ring family, is
		// treated as an amulet throughout this method.
		boolean ring = stack.m_41720_() instanceof JewelryItem item && item.form().family() == JewelryLoadout.Form.RING;
		Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(stack);
		// Magnetic, satisfaction and aquamarine lines are shown only off rings, while infused,
		// critical and bloody lines are shown only on rings.
		if (enchantments.containsKey(JewelryEnchantments.MAGNETIC.get()) && !ring)
			add(tooltip, "magnetic", JewelryConfig.MAGN.get(), JewelryConfig.MAGNET_INTERVAL.get(), JewelryConfig.MAGNET_TARGETS.get());
		if (enchantments.containsKey(JewelryEnchantments.SATISFICATION.get()) && !ring)
			add(tooltip, "satisfaction", JewelryConfig.FOOD.get());
		if (enchantments.containsKey(JewelryEnchantments.AQUAMARINE.get()) && !ring)
			add(tooltip, "aquamarine", JewelryConfig.SWMSPD.get());
		if (enchantments.containsKey(JewelryEnchantments.INFUSED.get()) && ring)
			add(tooltip, "infused", JewelryConfig.ATKSPD.get());
		if (enchantments.containsKey(JewelryEnchantments.HELIODOR.get())) {
			// Rings show the fortune bonus and amulets the looting bonus, each followed by the
			// shared luck value.
			add(tooltip, ring ? "heliodor_ring" : "heliodor_amulet", ring ? JewelryConfig.FORT.get() : JewelryConfig.LOOT.get(), JewelryConfig.LUCK.get());
		}
		if (enchantments.containsKey(JewelryEnchantments.ALEXANDRITE.get())) {
			// Both variants show reach first; rings then show MOVSPD widened to a double, where
			// amulets show STEP.
			add(tooltip, ring ? "alexandrite_ring" : "alexandrite_amulet", JewelryConfig.REACH.get(), ring ? JewelryConfig.MOVSPD.get().doubleValue() : JewelryConfig.STEP.get());
		}
		if (enchantments.containsKey(JewelryEnchantments.CRITICAL.get()) && ring) {
			// A disabled crit mode shows 0 for its value instead of dropping the line. The charge
			// value is scaled by 100, so 0.9 appears as 90.0.
			add(tooltip, "critical",
					JewelryConfig.VANCRIT.get() ? JewelryConfig.CRIT.get() : 0,
					JewelryConfig.RNGCRIT.get() ? JewelryConfig.CRITCHAN.get() : 0,
					JewelryConfig.CRITRNG.get(), JewelryConfig.CRIT_CHARGE.get() * 100.0);
		}
		if (enchantments.containsKey(JewelryEnchantments.ZILLYAURA.get()))
			add(tooltip, "healing", JewelryConfig.HEAL_RADIUS.get(), JewelryConfig.HEAL_INTERVAL.get());
		if (enchantments.containsKey(JewelryEnchantments.SODALITE.get()))
			add(tooltip, "sodalite", JewelryConfig.GROWTH_RADIUS.get(), JewelryConfig.GROWTH_VERTICAL.get());
		if (enchantments.containsKey(JewelryEnchantments.TOTEM.get()))
			add(tooltip, "totem");
		if (enchantments.containsKey(JewelryEnchantments.BLOODY.get()) && ring)
			add(tooltip, "bloody");
		if (enchantments.containsKey(JewelryEnchantments.RAINBOW.get()))
			add(tooltip, ring ? "fluorite_ring" : "fluorite_amulet", JewelryConfig.CONVERSION_DURATION.get(), JewelryConfig.CONVERSION_AMPLIFIER.get() + 1);
	}

	private static void add(List<Component> tooltip, String key, Object... args) {
		// Keys are prefixed, so magnetic becomes tooltip.jewelcraft.magnetic, and args fill the
		// translation's placeholders in order.
		tooltip.add(Component.m_237110_("tooltip.jewelcraft." + key, args).m_130940_(ChatFormatting.DARK_AQUA));
	}
}
