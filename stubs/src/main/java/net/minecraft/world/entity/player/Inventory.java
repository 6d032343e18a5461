// Stand-in for Minecraft's Inventory: 36 main slots (0-8 hotbar), armor 36-39, offhand 40.
package net.minecraft.world.entity.player;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;

public class Inventory implements Container {
	public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_), f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_), f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
	public int f_35977_;
	public final Player f_35978_;

	public Inventory(Player player) { f_35978_ = player; }
	private NonNullList<ItemStack> list(int i) { return i < 36 ? f_35974_ : i < 40 ? f_35975_ : f_35976_; }
	private static int index(int i) { return i < 36 ? i : i < 40 ? i - 36 : 0; }
	public ItemStack m_36056_() { return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_; }
	public int m_36062_() { for (int i = 0; i < 36; i++) if (f_35974_.get(i).m_41619_()) return i; return -1; }
	private boolean fits(ItemStack there, ItemStack s) { return !there.m_41619_() && ItemStack.m_150942_(there, s) && there.m_41741_() > 1 && there.m_41613_() < there.m_41741_(); }
	public int m_36050_(ItemStack s) {
		if (fits(m_36056_(), s)) return f_35977_;
		if (fits(m_8020_(40), s)) return 40;
		for (int i = 0; i < 36; i++) if (fits(f_35974_.get(i), s)) return i;
		return -1;
	}
	/**
	 * This lacks the real add's creative-mode rule, which empties a stack that found no room and
	 * reports success.
	 */
	public boolean m_36054_(ItemStack s) {
		if (s.m_41619_()) return false;
		int before = s.m_41613_();
		for (int slot; !s.m_41619_() && ((slot = m_36050_(s)) >= 0 || (slot = m_36062_()) >= 0); ) {
			var there = m_8020_(slot);
			int n = Math.min(s.m_41613_(), s.m_41741_() - there.m_41613_());
			if (there.m_41619_()) m_6836_(slot, s.m_255036_(n)); else there.m_41769_(n);
			s.m_41774_(n);
		}
		return s.m_41613_() < before;
	}

	@Override public int m_6643_() { return 41; }
	@Override public ItemStack m_8020_(int i) { return i < 0 || i > 40 ? ItemStack.f_41583_ : list(i).get(index(i)); }
	/**
	 * An index above 40 overwrites the offhand, while the real inventory ignores it.
	 */
	@Override public void m_6836_(int i, ItemStack s) { list(i).set(index(i), s); }
	@Override public ItemStack m_7407_(int i, int n) {
		ItemStack s = m_8020_(i);
		if (s.m_41619_() || n <= 0) return ItemStack.f_41583_;
		var out = s.m_255036_(Math.min(n, s.m_41613_()));
		s.m_41774_(out.m_41613_());
		return out;
	}
	/**
	 * This does nothing, while the real inventory increments its change counter.
	 */
	@Override public void m_6596_() {}
	@Override public boolean m_6542_(Player p) { return !f_35978_.isRemoved() && p.m_20280_(f_35978_) <= 64; }
}
