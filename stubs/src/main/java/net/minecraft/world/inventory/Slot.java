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
	public int getContainerSlot() { return slot; }
	public void m_142406_(Player player, ItemStack stack) { m_6654_(); }
	public boolean m_5857_(ItemStack stack) { return true; }
	public boolean mayPickup(Player player) { return true; }
	public boolean isActive() { return true; }
	public ItemStack m_7993_() { return container.m_8020_(slot); }
	public boolean hasItem() { return !m_7993_().m_41619_(); }
	public void m_5852_(ItemStack stack) { container.m_6836_(slot, stack); m_6654_(); }
	public void setByPlayer(ItemStack stack) { m_5852_(stack); }
	public void m_6654_() { container.m_6596_(); }
	public int getMaxStackSize() { return 64; }
	public int getMaxStackSize(ItemStack stack) { return Math.min(getMaxStackSize(), stack.m_41741_()); }
	public ItemStack remove(int count) { return container.m_7407_(slot, count); }
	public boolean allowModification(Player player) { return mayPickup(player) && m_5857_(m_7993_()); }

	public Optional<ItemStack> tryRemove(int count, int limit, Player player) {
		if (!mayPickup(player) || !allowModification(player) && limit < m_7993_().m_41613_()) return Optional.empty();
		ItemStack taken = remove(Math.min(count, limit));
		if (taken.m_41619_()) return Optional.empty();
		if (m_7993_().m_41619_()) setByPlayer(ItemStack.f_41583_);
		return Optional.of(taken);
	}

	public ItemStack safeTake(int count, int limit, Player player) {
		Optional<ItemStack> taken = tryRemove(count, limit, player);
		taken.ifPresent(s -> m_142406_(player, s));
		return taken.orElse(ItemStack.f_41583_);
	}

	public ItemStack safeInsert(ItemStack stack) { return safeInsert(stack, stack.m_41613_()); }
	public ItemStack safeInsert(ItemStack stack, int count) {
		if (stack.m_41619_() || !m_5857_(stack)) return stack;
		ItemStack here = m_7993_();
		int n = Math.min(Math.min(count, stack.m_41613_()), getMaxStackSize(stack) - here.m_41613_());
		if (n <= 0) return stack;
		if (here.m_41619_()) { setByPlayer(stack.m_255036_(n)); stack.m_41774_(n); }
		else if (ItemStack.m_150942_(here, stack)) { stack.m_41774_(n); here.m_41769_(n); setByPlayer(here); }
		return stack;
	}
}
