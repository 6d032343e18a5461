// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
	public static final Map<Block, Item> f_41373_ = new HashMap<>();
	private final int maxStackSize, maxDamage;

	public Item(Properties p) { maxStackSize = p.maxStackSize; maxDamage = p.maxDamage; }
	public static Item m_41439_(Block block) { return f_41373_.getOrDefault(block, Items.AIR); }
	public Item m_5456_() { return this; }
	public int getMaxStackSize(ItemStack stack) { return maxStackSize; }
	public static String descriptionId(String kind, ResourceLocation id) { return id == null ? kind + ".unregistered_sadface" : kind + "." + id.m_135827_() + "." + id.m_135815_().replace('/', '.'); }
	public String m_5524_() { return descriptionId("item", ForgeRegistries.ITEMS.getKey(this)); }
	public Component m_7626_(ItemStack stack) { return Component.m_237115_(m_5524_()); }
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}
	public boolean m_8120_(ItemStack stack) { return maxStackSize == 1 && maxDamage > 0; }
	public int m_6473_() { return 0; }
	public int getEnchantmentValue(ItemStack stack) { return m_6473_(); }
	public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
	public boolean hasCraftingRemainingItem(ItemStack stack) { return false; }
	public ItemStack getCraftingRemainingItem(ItemStack stack) { return ItemStack.f_41583_; }
	@Override public String toString() { return ForgeRegistries.ITEMS.getKey(this).m_135815_(); }

	public static class Properties {
		int maxStackSize = 64, maxDamage;

		public Properties m_41487_(int max) { maxStackSize = max; return this; }
		public Properties m_41503_(int durability) { maxDamage = durability; maxStackSize = 1; return this; }
		/**
		 * Rarity is ignored here; Minecraft stores it on the item and reports it through
		 * getRarity.
		 */
		public Properties m_41497_(Rarity r) { return this; }
	}
}
