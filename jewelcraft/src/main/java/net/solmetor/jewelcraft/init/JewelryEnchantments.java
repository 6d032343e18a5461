/*
 * Declares the deferred register for this mod's twelve enchantments in the "jewelcraft" namespace.
 * Ring-only entries use RingEnchantment, amulet-only entries use AmuletEnchantment, and the rest
 * use JewelryEnchantment. The second constructor argument is the minimum enchanting cost each
 * class receives. BootTest checks that exactly twelve enchantments exist in this namespace, so
 * adding or removing one here means updating that count.
 */
package net.solmetor.jewelcraft.init;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.solmetor.jewelcraft.enchantment.AmuletEnchantment;
import net.solmetor.jewelcraft.enchantment.JewelryEnchantment;
import net.solmetor.jewelcraft.enchantment.RingEnchantment;

public final class JewelryEnchantments {
	/**
	 * Suppliers passed to register run only when the enchantment registry fires, and a
	 * RegistryObject's get() only works after that.
	 */
	public static final DeferredRegister<Enchantment> REGISTRY = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "jewelcraft");

	// Ring family only.
	public static final RegistryObject<Enchantment> INFUSED = REGISTRY.register("infused", () -> new RingEnchantment(Enchantment.Rarity.RARE, 15));
	public static final RegistryObject<Enchantment> CRITICAL = REGISTRY.register("critical", () -> new RingEnchantment(Enchantment.Rarity.RARE, 15));
	/**
	 * BLOODY shares the ring family with the two above but has a higher rarity tier and a higher
	 * minimum cost of 20.
	 */
	public static final RegistryObject<Enchantment> BLOODY = REGISTRY.register("bloody", () -> new RingEnchantment(Enchantment.Rarity.VERY_RARE, 20));
	// Amulet family only.
	public static final RegistryObject<Enchantment> MAGNETIC = REGISTRY.register("magnetic", () -> new AmuletEnchantment(Enchantment.Rarity.RARE, 15));
	/**
	 * The enchantment id keeps the spelling "satisfication", which BootTest and the tooltips also
	 * use.
	 */
	public static final RegistryObject<Enchantment> SATISFICATION = REGISTRY.register("satisfication", () -> new AmuletEnchantment(Enchantment.Rarity.RARE, 15));
	public static final RegistryObject<Enchantment> AQUAMARINE = REGISTRY.register("aquamarine", () -> new AmuletEnchantment(Enchantment.Rarity.RARE, 15));
	// Either family.
	public static final RegistryObject<Enchantment> HELIODOR = REGISTRY.register("heliodor", () -> new JewelryEnchantment(Enchantment.Rarity.RARE, 15));
	/**
	 * With JewelryEnchantment's formula, a minimum of 15 gives a level 1 cost window of 15 to 47.
	 */
	public static final RegistryObject<Enchantment> ALEXANDRITE = REGISTRY.register("alexandrite", () -> new JewelryEnchantment(Enchantment.Rarity.RARE, 15));
	/**
	 * A minimum of 20 puts level 1 at 20 to 52.
	 */
	public static final RegistryObject<Enchantment> RAINBOW = REGISTRY.register("rainbow", () -> new JewelryEnchantment(Enchantment.Rarity.VERY_RARE, 20));
	public static final RegistryObject<Enchantment> SODALITE = REGISTRY.register("sodalite", () -> new JewelryEnchantment(Enchantment.Rarity.RARE, 15));
	/**
	 * TOTEM has the highest minimum, 25, so its level 1 window runs from 25 to 57.
	 */
	public static final RegistryObject<Enchantment> TOTEM = REGISTRY.register("totem", () -> new JewelryEnchantment(Enchantment.Rarity.VERY_RARE, 25));
	public static final RegistryObject<Enchantment> ZILLYAURA = REGISTRY.register("zillyaura", () -> new JewelryEnchantment(Enchantment.Rarity.RARE, 15));

	/**
	 * This class is a holder only and is never instantiated.
	 */
	private JewelryEnchantments() {}
}
