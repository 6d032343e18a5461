// Stand-in for Minecraft's Enchantment (with Forge's table/book hooks).
package net.minecraft.world.item.enchantment;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Enchantment {
	public final EnchantmentCategory f_44672_;

	/**
	 * Rarity and slots are dropped; Minecraft keeps both for its rarity and slot lookups.
	 */
	protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) { f_44672_ = category; }
	public int m_6586_() { return 1; }
	public int m_6183_(int level) { return 1 + level * 10; }
	public int m_6175_(int level) { return m_6183_(level) + 5; }
	protected boolean m_5975_(Enchantment other) { return this != other; }
	public final boolean m_44695_(Enchantment other) { return m_5975_(other) && other.m_5975_(this); }
	public boolean m_6081_(ItemStack stack) { return f_44672_.m_7454_(stack.m_41720_()); }
	public boolean canApplyAtEnchantingTable(ItemStack stack) { return f_44672_.m_7454_(stack.m_41720_()); }
	public boolean isAllowedOnBooks() { return true; }
	public boolean m_6592_() { return true; }
	public boolean m_6594_() { return true; }
	public String m_44704_() { return Item.descriptionId("enchantment", ForgeRegistries.ENCHANTMENTS.getKey(this)); }
	public Component m_44700_(int level) {
		MutableComponent c = Component.m_237115_(m_44704_());
		if (level != 1 || m_6586_() != 1) c.m_7220_(Component.m_237113_(" ")).m_7220_(Component.m_237115_("enchantment.level." + level));
		// Always gray here; Minecraft turns curses red.
		return c.m_130940_(ChatFormatting.GRAY);
	}

	public enum Rarity { RARE, VERY_RARE }
}
