/*
 * Holds an entity's jewelry sources and answers whether a form, a family or any piece carries an
 * enchantment at level above zero. The selection queries use the sorted order to pick only one
 * source.
 */
package net.solmetor.jewelcraft.equipment;

import java.util.List;
import java.util.Locale;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public record JewelryLoadout(List<JewelryLoadout.Source> sources) {
	public JewelryLoadout {
		// List.copyOf also rejects null elements with an exception.
		sources = List.copyOf(sources);
	}

	public enum Form {
		RING,
		AMULET,
		BRACELET,
		CIRCLET;

		public String id() {
			return this.name().toLowerCase(Locale.ROOT);
		}

		/**
		 * Folds bracelets into rings and circlets into amulets, so a family query treats both
		 * forms of a pair alike.
		 */
		public Form family() {
			return switch (this) {
				case BRACELET -> RING;
				case CIRCLET -> AMULET;
				default -> this;
			};
		}
	}

	public record Source(String slot, int index, Form form, ItemStack stack) {
		public Source {
			stack = stack.m_41777_();
		}

		@Override
		public ItemStack stack() {
			return this.stack.m_41777_();
		}

		public boolean has(Enchantment enchantment) {
			return EnchantmentHelper.m_44843_(enchantment, this.stack) > 0;
		}
	}

	public boolean has(Form form, Enchantment enchantment) {
		return this.sources.stream().anyMatch(source -> source.form == form && source.has(enchantment));
	}

	public boolean hasFamily(Form family, Enchantment enchantment) {
		// Both sides are folded, so passing BRACELET asks the same thing as passing RING.
		return this.sources.stream().anyMatch(source -> source.form.family() == family.family() && source.has(enchantment));
	}

	/**
	 * True only when the first matching source in sorted order sits at this slot and index. For
	 * example, with two enchanted rings at ring/0 and ring/1, only ring/0 is selected; with no
	 * match the result is false.
	 */
	public boolean selectedFamily(String slot, int index, Form family, Enchantment enchantment) {
		return this.sources.stream()
				.filter(source -> source.form.family() == family.family() && source.has(enchantment))
				.findFirst()
				.map(source -> source.slot.equals(slot) && source.index == index)
				.orElse(false);
	}

	public boolean has(Enchantment enchantment) {
		return this.sources.stream().anyMatch(source -> source.has(enchantment));
	}

	/**
	 * Same first-match rule as selectedFamily, but the form must match exactly, so a bracelet
	 * never counts for RING.
	 */
	public boolean selected(String slot, int index, Form form, Enchantment enchantment) {
		return this.sources.stream()
				.filter(source -> source.form == form && source.has(enchantment))
				.findFirst()
				.map(source -> source.slot.equals(slot) && source.index == index)
				.orElse(false);
	}
}
