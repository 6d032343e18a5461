// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.*;
import com.google.gson.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.Stats;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Tags;

public final class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);
	private final Item item;
	private int count;
	private CompoundTag tag;

	public ItemStack(ItemLike item) { this(item, 1); }
	public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.m_5456_(); this.count = count; }

	public static ItemStack m_41712_(CompoundTag nbt) {
		try {
			Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.m_128461_("id")));
			if (item == null || item == Items.AIR) return f_41583_;
			return new ItemStack(item, nbt.getByte("Count")).with(nbt.contains("tag", 10) ? nbt.m_128469_("tag") : null);
		} catch (RuntimeException e) { return f_41583_; }
	}
	public CompoundTag m_41739_(CompoundTag nbt) {
		nbt.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(m_41720_())));
		nbt.putByte("Count", (byte) count);
		if (tag != null) nbt.m_128365_("tag", tag.copy());
		return nbt;
	}

	public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.AIR || count <= 0; }
	public Item m_41720_() { return m_41619_() ? Items.AIR : item; }
	public boolean m_150930_(Item other) { return m_41720_() == other; }
	public boolean m_204117_(TagKey<Item> t) { return Tags.contains(t, ForgeRegistries.ITEMS.getKey(m_41720_())); }
	public int m_41613_() { return m_41619_() ? 0 : count; }
	public void m_41764_(int n) { count = n; }
	public void setCount(int n) { m_41764_(n); }
	public void m_41769_(int n) { m_41764_(count + n); }
	public void m_41774_(int n) { m_41769_(-n); }
	public int m_41741_() { return m_41720_().getMaxStackSize(this); }
	public ItemStack m_41620_(int n) { int k = Math.min(n, count); ItemStack s = m_255036_(k); m_41774_(k); return s; }

	private ItemStack with(CompoundTag t) { if (t != null) tag = t.copy(); return this; }
	public ItemStack m_41777_() { return m_41619_() ? f_41583_ : new ItemStack(item, count).with(tag); }
	public ItemStack copy() { return m_41777_(); }
	public ItemStack m_255036_(int n) { if (m_41619_()) return f_41583_; ItemStack s = m_41777_(); s.m_41764_(n); return s; }

	public static boolean m_41728_(ItemStack a, ItemStack b) { return a.m_41619_() && b.m_41619_() || a.m_41613_() == b.m_41613_() && m_150942_(a, b); }
	public static boolean m_150942_(ItemStack a, ItemStack b) { return a.m_150930_(b.m_41720_()) && (a.m_41619_() && b.m_41619_() || Objects.equals(a.tag, b.tag)); }

	public boolean m_41782_() { return !m_41619_() && tag != null && !tag.isEmpty(); }
	public CompoundTag m_41783_() { return tag; }
	public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }

	public boolean m_41788_() { return tag != null && tag.m_128469_("display").contains("Name", 8); }
	/**
	 * Only a bare string or a top-level text or translate key is read; Minecraft parses the full
	 * component and, on failure, also removes the bad Name from the tag.
	 */
	public Component m_41786_() {
		if (m_41788_()) try {
			JsonElement j = JsonParser.parseString(tag.m_128469_("display").m_128461_("Name"));
			if (j.isJsonPrimitive()) return Component.m_237113_(j.getAsString());
			JsonObject o = j.getAsJsonObject();
			if (o.has("text")) return Component.m_237113_(o.get("text").getAsString());
			if (o.has("translate")) return Component.m_237115_(o.get("translate").getAsString());
		} catch (RuntimeException e) {}
		return m_41720_().m_7626_(this);
	}
	public Component getHoverName() { return m_41786_(); }
	/**
	 * Writes only name.getString() as text, losing style; a null name is not taken as removal, as
	 * it is in Minecraft.
	 */
	public ItemStack m_41714_(Component name) {
		JsonObject o = new JsonObject();
		o.addProperty("text", name.getString());
		CompoundTag d = m_41784_().m_128469_("display");
		d.m_128359_("Name", o.toString());
		tag.m_128365_("display", d);
		return this;
	}
	/**
	 * Much shorter than Minecraft's tooltip: no rarity colour, lore, attributes, hide flags or
	 * advanced lines.
	 */
	public List<Component> m_41651_(Player player, TooltipFlag flag) {
		List<Component> lines = new ArrayList<>();
		lines.add(Component.m_237113_("").m_7220_(m_41786_()));
		m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
		if (tag != null) EnchantmentHelper.m_44882_(tag.getList("Enchantments", 10)).forEach((e, lvl) -> lines.add(e.m_44700_(lvl)));
		MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, flag));
		return lines;
	}

	public void m_41663_(Enchantment e, int level) {
		CompoundTag t = m_41784_();
		if (!t.contains("Enchantments", 9)) t.m_128365_("Enchantments", new ListTag());
		CompoundTag c = new CompoundTag();
		c.m_128359_("id", String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(e)));
		c.putShort("lvl", (short) (byte) level);
		t.getList("Enchantments", 10).add(c);
	}

	/**
	 * Awards the stat one unit at a time and, unlike Minecraft, calls no crafted hook on the item.
	 */
	public void m_41678_(Level level, Player player, int amount) { for (int i = 0; i < amount; i++) player.m_36246_(Stats.ITEM_CRAFTED.m_12902_(m_41720_())); }
	public boolean hasCraftingRemainingItem() { return m_41720_().hasCraftingRemainingItem(this); }
	public ItemStack getCraftingRemainingItem() { return m_41720_().getCraftingRemainingItem(this); }

	@Override public String toString() { return m_41613_() + " " + m_41720_(); }
}
