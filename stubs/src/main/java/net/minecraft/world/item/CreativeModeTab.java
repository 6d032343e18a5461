// Stand-in for Minecraft's CreativeModeTab (Forge 47 builder).
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
	private final Component displayName;
	private final Supplier<ItemStack> icon;
	private final DisplayItemsGenerator generator;
	private ItemStack iconItem;

	CreativeModeTab(Component displayName, Supplier<ItemStack> icon, DisplayItemsGenerator generator) { this.displayName = displayName; this.icon = icon; this.generator = generator; }
	public static Builder builder() { return new Builder(); }
	public ItemStack m_40787_() { if (iconItem == null) iconItem = icon.get(); return iconItem; }
	public Component m_40786_() { return displayName; }
	/**
	 * Runs the generator anew on every call, with empty parameters; Minecraft fills the display
	 * items once in a separate build step and returns that stored collection.
	 */
	public List<ItemStack> m_260957_() { List<ItemStack> l = new ArrayList<>(); generator.accept(new ItemDisplayParameters(), i -> l.add(new ItemStack(i))); return l; }

	public static class Builder {
		private Component title = Component.m_237113_("");
		private Supplier<ItemStack> icon = () -> ItemStack.f_41583_;
		private DisplayItemsGenerator generator = (p, o) -> {};

		public Builder m_257941_(Component title) { this.title = title; return this; }
		public Builder m_257737_(Supplier<ItemStack> icon) { this.icon = icon; return this; }
		public Builder m_257501_(DisplayItemsGenerator generator) { this.generator = generator; return this; }
		public CreativeModeTab m_257652_() { return new CreativeModeTab(title, icon, generator); }
	}

	public interface DisplayItemsGenerator { void accept(ItemDisplayParameters parameters, Output output); }
	public record ItemDisplayParameters() {}
	public interface Output { void m_246326_(ItemLike item); }
}
