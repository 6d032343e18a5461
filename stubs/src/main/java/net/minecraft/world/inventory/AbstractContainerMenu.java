// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import static net.minecraft.world.inventory.ClickType.*;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import standin.Game;

public abstract class AbstractContainerMenu {
	public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
	public final int f_38840_, containerId;
	private final MenuType<?> menuType;
	private ItemStack carried = ItemStack.f_41583_;
	public Player owner;

	protected AbstractContainerMenu(MenuType<?> menuType, int id) { this.menuType = menuType; f_38840_ = containerId = id; }
	public MenuType<?> getType() { return menuType; }
	public abstract boolean m_6875_(Player player);
	public boolean stillValid(Player player) { return m_6875_(player); }
	public abstract ItemStack m_7648_(Player player, int index);
	public Slot m_38853_(int index) { return f_38839_.get(index); }
	public ItemStack m_142621_() { return carried; }
	public void m_142503_(ItemStack stack) { carried = stack; }
	public boolean m_5882_(ItemStack stack, Slot slot) { return true; }
	protected Slot m_38897_(Slot slot) { slot.f_40219_ = f_38839_.size(); f_38839_.add(slot); return slot; }

	protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
		return access.evaluate((l, p) -> l.m_8055_(p).m_60734_() == block && sq(player.m_20185_() - p.m_123341_() - .5) + sq(player.m_20186_() - p.m_123342_() - .5) + sq(player.m_20189_() - p.m_123343_() - .5) <= 64, true);
	}
	private static double sq(double d) { return d * d; }

	public Player player() {
		for (Slot s : f_38839_) if (s.container instanceof Inventory inv) return inv.f_35978_;
		return owner;
	}

	/**
	 * Changed slots and the carried stack are copied straight into the client player's open menu
	 * with the same id, while the real menu sends packets through its synchronizer and listeners.
	 */
	public void m_38946_() {
		LocalPlayer client = player() instanceof ServerPlayer sp ? Game.client(sp) : null;
		AbstractContainerMenu twin = client == null ? null : client.f_36096_;
		if (twin == null || twin == this || twin.f_38840_ != f_38840_) return;
		for (int i = 0; i < Math.min(f_38839_.size(), twin.f_38839_.size()); i++) {
			ItemStack s = f_38839_.get(i).m_7993_();
			if (!ItemStack.m_41728_(s, twin.f_38839_.get(i).m_7993_())) twin.f_38839_.get(i).m_5852_(s.m_41777_());
		}
		if (!ItemStack.m_41728_(carried, twin.carried)) twin.carried = carried.m_41777_();
	}

	protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		int d = reverse ? -1 : 1, from = reverse ? end - 1 : start;
		if (stack.m_41741_() > 1) for (int i = from; !stack.m_41619_() && i >= start && i < end; i += d) {
			Slot slot = f_38839_.get(i);
			ItemStack here = slot.m_7993_();
			if (here.m_41619_() || !ItemStack.m_150942_(stack, here)) continue;
			int max = slot.getMaxStackSize(here), sum = here.m_41613_() + stack.m_41613_();
			if (sum <= max) { stack.m_41764_(0); here.m_41764_(sum); }
			else if (here.m_41613_() < max) { stack.m_41774_(max - here.m_41613_()); here.m_41764_(max); }
			else continue;
			slot.m_6654_();
			moved = true;
		}
		if (!stack.m_41619_()) for (int i = from; i >= start && i < end; i += d) {
			Slot slot = f_38839_.get(i);
			if (!slot.hasItem() && slot.m_5857_(stack)) {
				int n = Math.min(stack.m_41613_(), slot.getMaxStackSize(stack));
				slot.m_5852_(stack.m_255036_(n));
				stack.m_41774_(n);
				slot.m_6654_();
				return true;
			}
		}
		return moved;
	}

	/**
	 * The real drag-to-split click mode, the mayPickup checks on slots and the item or slot click
	 * overrides such as bundles are all absent here.
	 */
	public void m_150399_(int slotId, int button, ClickType type, Player player) {
		Inventory inv = player.m_150109_();
		boolean pick = (type == PICKUP || type == QUICK_MOVE) && (button == 0 || button == 1);
		if (pick && slotId == -999) {
			if (carried.m_41619_()) return;
			if (button == 0) { player.m_36176_(carried, true); carried = ItemStack.f_41583_; }
			else { player.m_36176_(carried.m_255036_(1), true); carried.m_41774_(1); }
		}
		if (slotId < 0) return;
		Slot slot = f_38839_.get(slotId);
		ItemStack here = slot.m_7993_(), held = carried;
		if (pick && type == QUICK_MOVE) {
			for (ItemStack s = m_7648_(player, slotId); !s.m_41619_() && s.m_41720_() == slot.m_7993_().m_41720_(); s = m_7648_(player, slotId));
		} else if (pick) {
			int n = button == 0 ? held.m_41613_() : 1;
			if (here.m_41619_()) m_142503_(slot.safeInsert(held, n));
			else if (held.m_41619_()) slot.tryRemove(button == 0 ? here.m_41613_() : (here.m_41613_() + 1) / 2, Integer.MAX_VALUE).ifPresent(s -> { m_142503_(s); slot.m_142406_(player, s); });
			else if (slot.m_5857_(held)) {
				if (ItemStack.m_150942_(here, held)) m_142503_(slot.safeInsert(held, n));
				else if (held.m_41613_() <= slot.getMaxStackSize(held)) { m_142503_(here); slot.m_5852_(held); }
			} else if (ItemStack.m_150942_(here, held)) slot.tryRemove(here.m_41613_(), held.m_41741_() - held.m_41613_()).ifPresent(s -> { held.m_41769_(s.m_41613_()); slot.m_142406_(player, s); });
			slot.m_6654_();
		} else if (type == SWAP) {
			ItemStack other = inv.m_8020_(button);
			boolean none = here.m_41619_();
			if (other.m_41619_()) { if (!none) { inv.m_6836_(button, here); slot.m_5852_(ItemStack.f_41583_); slot.m_142406_(player, here); } }
			else if (slot.m_5857_(other)) {
				int max = slot.getMaxStackSize(other);
				if (other.m_41613_() > max) {
					slot.m_5852_(other.m_255036_(max));
					other.m_41774_(max);
					if (!none) { slot.m_142406_(player, here); inv.m_36054_(here); if (!here.m_41619_()) player.m_36176_(here, true); }
				} else { inv.m_6836_(button, none ? ItemStack.f_41583_ : here); slot.m_5852_(other); if (!none) slot.m_142406_(player, here); }
			}
		} else if (type == CLONE && player.m_150110_().f_35937_ && held.m_41619_()) {
			if (!here.m_41619_()) m_142503_(here.m_255036_(here.m_41741_()));
		} else if (type == THROW && held.m_41619_()) {
			ItemStack s = slot.safeTake(button == 0 ? 1 : here.m_41613_(), Integer.MAX_VALUE, player);
			if (!s.m_41619_()) player.m_36176_(s, true);
		} else if (type == PICKUP_ALL && !held.m_41619_() && here.m_41619_()) {
			int n = f_38839_.size();
			for (int pass = 0; pass < 2; pass++)
				for (int i = button == 0 ? 0 : n - 1; i >= 0 && i < n && held.m_41613_() < held.m_41741_(); i += button == 0 ? 1 : -1) {
					Slot s = f_38839_.get(i);
					ItemStack it = s.m_7993_();
					if (it.m_41619_() || !ItemStack.m_150942_(held, it) || it.m_41613_() > held.m_41741_() || !m_5882_(held, s) || pass == 0 && it.m_41613_() == it.m_41741_()) continue;
					held.m_41769_(s.safeTake(it.m_41613_(), held.m_41741_() - held.m_41613_(), player).m_41613_());
				}
		}
	}

	/**
	 * The real check for a disconnected player is missing, so a living but disconnected player
	 * still gets the stack put back into the inventory.
	 */
	private static void give(Player player, ItemStack s) {
		if (player.m_6084_()) player.m_150109_().m_36054_(s);
		if (!s.m_41619_()) player.m_36176_(s, false);
	}

	public void m_6877_(Player player) {
		if (!(player instanceof ServerPlayer) || carried.m_41619_()) return;
		ItemStack s = carried;
		carried = ItemStack.f_41583_;
		give(player, s);
	}

	/**
	 * Unlike the real clearContainer, this also empties the container into a player who is not a
	 * server player, and it takes items with removeItem rather than removeItemNoUpdate.
	 */
	protected void m_150411_(Player player, Container container) {
		for (int i = 0; i < container.m_6643_(); i++) {
			ItemStack s = container.m_7407_(i, Integer.MAX_VALUE);
			if (!s.m_41619_()) give(player, s);
		}
	}
}
