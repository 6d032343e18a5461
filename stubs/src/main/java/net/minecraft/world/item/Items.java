// Stand-in for Minecraft's Items: the vanilla items the mod and its data name, registered under minecraft: ids.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
	public static final Item AIR = reg("air", new Item.Properties());
	public static final Item f_41999_ = reg("obsidian", new Item.Properties());
	public static final Item STICK = reg("stick", new Item.Properties());
	public static final Item f_42415_ = reg("diamond", new Item.Properties());
	public static final Item f_42416_ = reg("iron_ingot", new Item.Properties());
	public static final Item f_42417_ = reg("gold_ingot", new Item.Properties());
	public static final Item f_151052_ = reg("copper_ingot", new Item.Properties());
	public static final Item f_42534_ = reg("lapis_lazuli", new Item.Properties());
	public static final Item f_151049_ = reg("amethyst_shard", new Item.Properties());
	public static final Item f_42616_ = reg("emerald", new Item.Properties());
	public static final Item f_42692_ = reg("quartz", new Item.Properties());
	public static final Item IRON_NUGGET = reg("iron_nugget", new Item.Properties());
	public static final Item GOLD_NUGGET = reg("gold_nugget", new Item.Properties());
	public static final Item f_42574_ = reg("shears", new Item.Properties().m_41503_(238));
	public static final Item BOOK = reg("book", new Item.Properties());
	public static final Item ENCHANTED_BOOK = reg("enchanted_book", new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
	public static final Item f_42747_ = reg("totem_of_undying", new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));

	private static Item reg(String id, Item.Properties p) { Item item = new Item(p); ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", id), item); return item; }
}
