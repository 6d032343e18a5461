// Stand-in for Minecraft's Ingredient: a fixed list of example stacks, matched by item.
package net.minecraft.world.item.crafting;

import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;

public class Ingredient implements Predicate<ItemStack> {
	private final ItemStack[] items;

	private Ingredient(ItemStack[] items) { this.items = items; }
	public static Ingredient m_43921_(Stream<ItemStack> stacks) { return new Ingredient(stacks.filter(s -> !s.m_41619_()).toArray(ItemStack[]::new)); }
	public ItemStack[] getItems() { return items; }
	@Override public boolean test(ItemStack stack) {
		if (stack == null) return false;
		if (items.length == 0) return stack.m_41619_();
		for (ItemStack s : items) if (s.m_150930_(stack.m_41720_())) return true;
		return false;
	}
	public void m_43923_(FriendlyByteBuf buf) { buf.m_130130_(items.length); for (ItemStack s : items) buf.m_130055_(s); }
	public static Ingredient m_43940_(FriendlyByteBuf buf) { ItemStack[] a = new ItemStack[buf.m_130242_()]; for (int i = 0; i < a.length; i++) a[i] = buf.m_130267_(); return new Ingredient(a); }
}
