// Stand-in for Minecraft's EnchantmentCategory (extensible as Forge's: create(name, predicate)).
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;
import net.minecraft.world.item.*;

public final class EnchantmentCategory {
	public static final EnchantmentCategory WEARABLE = create("WEARABLE", i -> i instanceof Equipable);
	public static final EnchantmentCategory BREAKABLE = create("BREAKABLE", Item::m_41465_);
	public static final EnchantmentCategory VANISHABLE = create("VANISHABLE", i -> i instanceof Vanishable || i instanceof Equipable || i.m_41465_());
	private final String name;
	private final Predicate<Item> delegate;

	private EnchantmentCategory(String name, Predicate<Item> delegate) { this.name = name; this.delegate = delegate; }
	public static EnchantmentCategory create(String name, Predicate<Item> delegate) { return new EnchantmentCategory(name, delegate); }
	public boolean m_7454_(Item item) { return delegate.test(item); }
	public String name() { return name; }
	@Override public String toString() { return name; }
}
