/*
 * Defines one jewelry item type for Curios slots, set by the loadout form it is given. Fortune and
 * looting bonuses come from config values. They apply only when the item's family matches and the
 * equipment resolver reports this exact slot as the selected one for that family with the heliodor
 * enchantment. Cosmetic slots never count. Naming, enchantability and material tooltip lines come
 * from MaterialJewelry, and piglin neutrality comes from MaterialBonuses.
 */
package net.solmetor.jewelcraft.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.Vanishable;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;
import net.solmetor.jewelcraft.compat.MaterialBonuses;
import net.solmetor.jewelcraft.compat.MaterialJewelry;
import net.solmetor.jewelcraft.equipment.JewelryEquipmentResolver;
import net.solmetor.jewelcraft.equipment.JewelryLoadout;
import net.solmetor.jewelcraft.init.JewelryConfig;
import net.solmetor.jewelcraft.init.JewelryEnchantments;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class JewelryItem extends Item implements ICurioItem, Vanishable {
	/**
	 * Fixed at construction; its family decides which of the two loot bonuses this item can give.
	 */
	private final JewelryLoadout.Form form;

	public JewelryItem(JewelryLoadout.Form form) {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
		this.form = form;
	}

	public JewelryLoadout.Form form() {
		return this.form;
	}

	@Override
	public int getFortuneLevel(SlotContext slot, LootContext loot, ItemStack stack) {
		// The Curios default is kept and the ring bonus is added on top. With a default of 0 and
		// FORT set to 2, the selected ring slot yields 2, while any other ring slot or any amulet
		// yields 0.
		int level = ICurioItem.super.getFortuneLevel(slot, loot, stack);
		return level + (this.form.family() != JewelryLoadout.Form.RING ? 0
				: selected(slot, JewelryLoadout.Form.RING) ? JewelryConfig.FORT.get() : 0);
	}

	@Override
	public int getLootingLevel(SlotContext slot, DamageSource source, LivingEntity target, int level, ItemStack stack) {
		int looting = ICurioItem.super.getLootingLevel(slot, source, target, level, stack);
		// Same rule as fortune, for amulets: LOOT is added only in the selected amulet slot, and
		// rings get only the Curios default.
		return looting + (this.form.family() != JewelryLoadout.Form.AMULET ? 0
				: selected(slot, JewelryLoadout.Form.AMULET) ? JewelryConfig.LOOT.get() : 0);
	}

	private static boolean selected(SlotContext slot, JewelryLoadout.Form family) {
		// Cosmetic slots are rejected before the resolver is asked. The resolver gets the slot
		// identifier and index, so the answer is per slot rather than per entity.
		return !slot.cosmetic() && JewelryEquipmentResolver.resolve(slot.entity())
				.selectedFamily(slot.identifier(), slot.index(), family, JewelryEnchantments.HELIODOR.get());
	}

	@Override
	public Component m_7626_(ItemStack stack) {
		return MaterialJewelry.name(stack, form());
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
		// Lines are added in a fixed order: potential, material lines, enchantability,
		// per-enchantment values, then the duplicates note.
		tooltip.add(Component.m_237115_("tooltip.jewelcraft.potential").m_130940_(ChatFormatting.GRAY));
		MaterialJewelry.tooltip(stack, tooltip);
		// Shows the same number getEnchantmentValue returns, which depends on the stack's
		// material.
		tooltip.add(Component.m_237110_("tooltip.jewelcraft.enchantability", getEnchantmentValue(stack)).m_130940_(ChatFormatting.GRAY));
		JewelryTooltipValues.append(stack, tooltip);
		tooltip.add(Component.m_237115_("tooltip.jewelcraft.duplicates").m_130940_(ChatFormatting.GRAY));
	}

	@Override
	public boolean m_8120_(ItemStack stack) {
		return true;
	}

	@Override
	public int m_6473_() {
		return 1;
	}

	@Override
	public int getEnchantmentValue(ItemStack stack) {
		return MaterialJewelry.enchantability(stack);
	}

	@Override
	public boolean canEquipFromUse(SlotContext slot, ItemStack stack) {
		return true;
	}

	@Override
	public boolean makesPiglinsNeutral(SlotContext slot, ItemStack stack) {
		// Gold jewelry worn in a cosmetic slot gives no piglin neutrality.
		return !slot.cosmetic() && isGold(stack);
	}

	public boolean isGold(ItemStack stack) {
		return MaterialBonuses.piglin(stack);
	}
}
