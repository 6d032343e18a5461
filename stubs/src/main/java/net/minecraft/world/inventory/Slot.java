// Stand-in for Minecraft's Slot.
package net.minecraft.world.inventory;

import java.util.Optional;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
	public final Container container;
	private final int slot;
	public int f_40219_;
	public final int x, y;

	public Slot(Container container, int slot, int x, int y) { this.container = container; this.slot = slot; this.x = x; this.y = y; }
	public void m_142406_(Player player, ItemStack stack) { m_6654_(); }
	public boolean m_5857_(ItemStack stack) { return true; }
	public ItemStack m_7993_() { return container.m_8020_(slot); }
	public boolean hasItem() { return !m_7993_().m_41619_(); }
	public void m_5852_(ItemStack stack) { container.m_6836_(slot, stack); m_6654_(); }
	public void m_6654_() { container.m_6596_(); }
	/**
	 * The cap is a fixed 64, while the real slot uses its container's maximum stack size.
	 */
	public int getMaxStackSize(ItemStack stack) { return Math.min(64, stack.m_41741_()); }

	/**
	 * There is no player argument and no mayPickup test, so only mayPlace can refuse a partial
	 * take.
	 */
	public Optional<ItemStack> tryRemove(int count, int limit) {
		if (!m_5857_(m_7993_()) && limit < m_7993_().m_41613_()) return Optional.empty();
		ItemStack taken = container.m_7407_(slot, Math.min(count, limit));
		if (taken.m_41619_()) return Optional.empty();
		if (!hasItem()) m_5852_(ItemStack.f_41583_);
		return Optional.of(taken);
	}

	public ItemStack safeTake(int count, int limit, Player player) {
		Optional<ItemStack> taken = tryRemove(count, limit);
		taken.ifPresent(s -> m_142406_(player, s));
		return taken.orElse(ItemStack.f_41583_);
	}

	public ItemStack safeInsert(ItemStack stack, int count) {
		if (stack.m_41619_() || !m_5857_(stack)) return stack;
		ItemStack here = m_7993_();
		int n = Math.min(Math.min(count, stack.m_41613_()), getMaxStackSize(stack) - here.m_41613_());
		if (n > 0 && here.m_41619_()) { m_5852_(stack.m_255036_(n)); stack.m_41774_(n); }
		else if (n > 0 && ItemStack.m_150942_(here, stack)) { stack.m_41774_(n); here.m_41769_(n); m_5852_(here); }
		return stack;
	}
}
