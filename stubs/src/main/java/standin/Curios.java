// Stand-in for Curios' runtime: slot types from the Curios slot data, each player's curios inventory, wearing a stack, the worn items' hooks.
package standin;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.*;
import top.theillusivec4.curios.api.*;
import top.theillusivec4.curios.api.type.capability.*;
import top.theillusivec4.curios.api.type.inventory.*;

public final class Curios {
	static final Map<String, Integer> SLOTS = new LinkedHashMap<>();
	static final Map<LivingEntity, Handler> HANDLERS = new WeakHashMap<>();

	/**
	 * Only players get a handler here, and any other entity gets null and so no slots, while
	 * Curios can also give slots to non-player entities named in its entity data.
	 */
	public static synchronized Handler handler(LivingEntity e) { return e instanceof Player ? HANDLERS.computeIfAbsent(e, k -> new Handler()) : null; }

	public static boolean wear(LivingEntity e, String slot, int i, ItemStack stack) {
		Handler h = handler(e);
		var s = h == null ? null : h.getCurios().get(slot);
		if (s == null || i < 0 || i >= s.getSlots() || !(stack.m_41619_() || fits(slot, stack))) return false;
		s.getStacks().setStackInSlot(i, stack);
		Player twin = e instanceof net.minecraft.server.level.ServerPlayer p ? Game.client(p) : null;
		// The client twin gets a copy of the stack at once, in place of the network sync Curios
		// performs.
		if (twin != null) handler(twin).getCurios().get(slot).getStacks().setStackInSlot(i, stack.m_41777_());
		return true;
	}

	static boolean fits(String slot, ItemStack stack) { return Tags.contains(new net.minecraft.tags.TagKey<>(net.minecraft.core.registries.Registries.ITEM, new net.minecraft.resources.ResourceLocation("curios", slot)), ForgeRegistries.ITEMS.getKey(stack.m_41720_())); }

	public static boolean equipFromUse(LivingEntity e, ItemStack stack) {
		Handler h = handler(e);
		if (h == null || !(stack.m_41720_() instanceof ICurioItem curio)) return false;
		for (var x : h.getCurios().entrySet()) for (int i = 0; i < x.getValue().getSlots(); i++)
			if (x.getValue().getStacks().getStackInSlot(i).m_41619_() && fits(x.getKey(), stack) && curio.canEquipFromUse(new SlotContext(x.getKey(), e, i, false, true), stack)) {
				boolean worn = wear(e, x.getKey(), i, stack.m_41777_());
				if (worn) stack.m_41774_(1);
				return worn;
			}
		return false;
	}

	public static int fortune(LivingEntity e, net.minecraft.world.level.storage.loot.LootContext loot) { return sum(e, (c, s, st) -> c.getFortuneLevel(s, loot, st)); }
	public static int looting(LivingEntity e, net.minecraft.world.damagesource.DamageSource source, LivingEntity target, int base) { return sum(e, (c, s, st) -> c.getLootingLevel(s, source, target, base, st)); }
	public static boolean piglinsNeutral(LivingEntity e) { return sum(e, (c, s, st) -> c.makesPiglinsNeutral(s, st) ? 1 : 0) > 0; }

	interface Hook { int apply(ICurioItem item, SlotContext slot, ItemStack stack); }

	static int sum(LivingEntity e, Hook v) {
		int n = 0;
		Handler h = handler(e);
		if (h != null) for (var x : h.getCurios().entrySet()) for (int i = 0; i < x.getValue().getSlots(); i++) {
			var st = x.getValue().getStacks().getStackInSlot(i);
			if (st.m_41720_() instanceof ICurioItem c) n += v.apply(c, new SlotContext(x.getKey(), e, i, false, true), st);
		}
		return n;
	}

	public static class Handler implements ICuriosItemHandler {
		final Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();
		public Map<String, ICurioStacksHandler> getCurios() { SLOTS.forEach((id, n) -> curios.computeIfAbsent(id, k -> new Stacks(n))); return curios; }
	}

	static class Stacks implements ICurioStacksHandler, IDynamicStackHandler {
		final ItemStack[] stacks;
		Stacks(int n) { stacks = new ItemStack[n]; Arrays.fill(stacks, ItemStack.f_41583_); }
		public IDynamicStackHandler getStacks() { return this; }
		public int getSlots() { return stacks.length; }
		public ItemStack getStackInSlot(int i) { return stacks[i]; }
		public void setStackInSlot(int i, ItemStack s) { stacks[i] = s; }
	}
}
