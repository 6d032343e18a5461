// Stand-in for Minecraft's EnchantmentHelper: reads the vanilla {id, lvl} enchantment lists.
package net.minecraft.world.item.enchantment;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentHelper {
	private static ListTag list(ItemStack stack, String key) { CompoundTag t = stack.m_41783_(); return t == null || stack.m_41619_() ? new ListTag() : t.getList(key, 10); }
	private static ResourceLocation id(String s) { try { return new ResourceLocation(s); } catch (RuntimeException e) { return null; } }
	private static int lvl(Tag t) { return Math.max(0, Math.min(255, ((CompoundTag) t).getInt("lvl"))); }

	public static Map<Enchantment, Integer> m_44882_(ListTag list) {
		Map<Enchantment, Integer> m = new LinkedHashMap<>();
		for (Tag t : list) {
			CompoundTag c = (CompoundTag) t;
			ResourceLocation id = id(c.m_128461_("id"));
			Enchantment e = id == null ? null : ForgeRegistries.ENCHANTMENTS.getValue(id);
			if (e != null) m.put(e, lvl(c));
		}
		return m;
	}
	public static Map<Enchantment, Integer> m_44831_(ItemStack stack) { return m_44882_(list(stack, stack.m_150930_(Items.ENCHANTED_BOOK) ? "StoredEnchantments" : "Enchantments")); }
	public static int m_44843_(Enchantment e, ItemStack stack) {
		ResourceLocation key = ForgeRegistries.ENCHANTMENTS.getKey(e);
		for (Tag t : list(stack, "Enchantments")) if (key != null && key.equals(id(((CompoundTag) t).m_128461_("id")))) return lvl(t);
		return 0;
	}
}
