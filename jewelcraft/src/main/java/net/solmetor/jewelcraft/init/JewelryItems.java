/*
 * Registers the jewelcraft items: a JewelryItem for each of the four forms used below, the bench's
 * block item and a jewelry box item. The modular method maps a form to its registered item, so
 * callers need not name the entries.
 */
package net.solmetor.jewelcraft.init;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.solmetor.jewelcraft.equipment.JewelryLoadout;
import net.solmetor.jewelcraft.item.JewelryItem;

public class JewelryItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "jewelcraft");

	public static final RegistryObject<Item> MATERIAL_RING = REGISTRY.register("material_ring", () -> new JewelryItem(JewelryLoadout.Form.RING));
	public static final RegistryObject<Item> MATERIAL_AMULET = REGISTRY.register("material_amulet", () -> new JewelryItem(JewelryLoadout.Form.AMULET));
	public static final RegistryObject<Item> MATERIAL_BRACELET = REGISTRY.register("material_bracelet", () -> new JewelryItem(JewelryLoadout.Form.BRACELET));
	public static final RegistryObject<Item> MATERIAL_CIRCLET = REGISTRY.register("material_circlet", () -> new JewelryItem(JewelryLoadout.Form.CIRCLET));

	/**
	 * The block is read inside the supplier, so this runs only after the bench block is
	 * registered.
	 */
	public static final RegistryObject<Item> JEWELER_BENCH = REGISTRY.register("jeweler_bench", () -> new BlockItem(JewelryBlocks.JEWELER_BENCH.get(), new Item.Properties()));

	public static final RegistryObject<Item> JEWELRY_BOX = REGISTRY.register("jewelry_box", () -> new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));

	/**
	 * Each branch calls get(), so call this only after item registration; the switch expression
	 * has no default, so a new Form constant needs a case here to compile.
	 */
	public static Item modular(JewelryLoadout.Form form) {
		return switch (form) {
			case RING -> MATERIAL_RING.get();
			case AMULET -> MATERIAL_AMULET.get();
			case BRACELET -> MATERIAL_BRACELET.get();
			case CIRCLET -> MATERIAL_CIRCLET.get();
		};
	}
}
