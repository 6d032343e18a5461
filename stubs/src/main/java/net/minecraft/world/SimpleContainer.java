// Stand-in for Minecraft's SimpleContainer.
package net.minecraft.world;

import java.util.*;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
	public final NonNullList<ItemStack> f_19147_;
	private final List<ContainerListener> listeners = new ArrayList<>();

	public SimpleContainer(int size) { f_19147_ = NonNullList.m_122780_(size, ItemStack.f_41583_); }
	public SimpleContainer(ItemStack... stacks) { this(stacks.length); for (int i = 0; i < stacks.length; i++) f_19147_.set(i, stacks[i]); }
	public void m_19164_(ContainerListener l) { listeners.add(l); }
	public int m_6643_() { return f_19147_.size(); }
	public ItemStack m_8020_(int slot) { return slot >= 0 && slot < m_6643_() ? f_19147_.get(slot) : ItemStack.f_41583_; }
	public ItemStack m_7407_(int slot, int count) {
		ItemStack s = count > 0 ? m_8020_(slot).m_41620_(count) : ItemStack.f_41583_;
		if (!s.m_41619_()) m_6596_();
		return s;
	}
	public void m_6836_(int slot, ItemStack stack) {
		f_19147_.set(slot, stack);
		if (!stack.m_41619_() && stack.m_41613_() > m_6893_()) stack.m_41764_(m_6893_());
		m_6596_();
	}
	public void m_6596_() { for (ContainerListener l : List.copyOf(listeners)) l.m_5757_(this); }
	public void m_6211_() { f_19147_.clear(); m_6596_(); }
	@Override public String toString() { return f_19147_.toString(); }
}
