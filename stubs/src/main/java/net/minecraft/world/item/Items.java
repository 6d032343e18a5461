// Stand-in for Minecraft's Items: the vanilla items the mod and its data name, registered under minecraft: ids.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
	/**
	 * Each is a plain Item here; in Minecraft shears and enchanted books have their own Item
	 * subclasses.
	 */
	public static final Item AIR = reg("air"), f_41999_ = reg("obsidian"), f_42415_ = reg("diamond"), f_42416_ = reg("iron_ingot"),
		f_42417_ = reg("gold_ingot"), f_151052_ = reg("copper_ingot"), f_42534_ = reg("lapis_lazuli"), f_151049_ = reg("amethyst_shard"),
		f_42616_ = reg("emerald"), f_42692_ = reg("quartz"), f_42574_ = reg("shears", new Item.Properties().m_41503_(238)), BOOK = reg("book"),
		ENCHANTED_BOOK = reg("enchanted_book", new Item.Properties().m_41487_(1)), f_42747_ = reg("totem_of_undying", new Item.Properties().m_41487_(1));

	private static Item reg(String id) { return reg(id, new Item.Properties()); }
	private static Item reg(String id, Item.Properties p) { Item item = new Item(p); ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", id), item); return item; }
}
