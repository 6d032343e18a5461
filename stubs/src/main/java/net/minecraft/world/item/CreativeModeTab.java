// Stand-in for Minecraft's CreativeModeTab (Forge 47 builder, plus the older label constructor with makeIcon).
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.flag.*;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
	private final Component displayName;
	private final Supplier<ItemStack> icon;
	private final DisplayItemsGenerator generator;
	private ItemStack iconItem;

	public CreativeModeTab(String label) { this(Component.m_237115_("itemGroup." + label), () -> ItemStack.f_41583_, (p, o) -> {}); }
	CreativeModeTab(Component displayName, Supplier<ItemStack> icon, DisplayItemsGenerator generator) { this.displayName = displayName; this.icon = icon; this.generator = generator; }
	public static Builder builder() { return new Builder(); }
	public ItemStack m_6976_() { return icon.get(); }
	public ItemStack m_40787_() { if (iconItem == null) iconItem = m_6976_(); return iconItem; }
	public Component m_40786_() { return displayName; }
	public List<ItemStack> m_260957_() { List<ItemStack> l = new ArrayList<>(); generator.accept(new ItemDisplayParameters(FeatureFlags.f_244332_, false), l::add); return l; }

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
	public record ItemDisplayParameters(FeatureFlagSet enabledFeatures, boolean hasPermissions) {}
	public interface Output {
		void m_246342_(ItemStack stack);
		default void m_246326_(ItemLike item) { m_246342_(new ItemStack(item)); }
	}
}
