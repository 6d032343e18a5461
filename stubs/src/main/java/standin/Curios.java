// Stand-in for Curios' runtime: slot types from the Curios slot data, each player's curios inventory, wearing a stack, the worn items' hooks.
package standin;

import java.util.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.registries.ForgeRegistries;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.*;
import top.theillusivec4.curios.api.type.inventory.*;

public final class Curios {
	public static final Map<String, Integer> SLOTS = new LinkedHashMap<>();
	private static final Map<LivingEntity, Handler> HANDLERS = new WeakHashMap<>();

	public static void define(String slot, int size) { SLOTS.put(slot, size); }

	public static synchronized Handler handler(LivingEntity entity) { return entity instanceof Player ? HANDLERS.computeIfAbsent(entity, e -> new Handler()) : null; }

	public static boolean wear(LivingEntity entity, String slot, int index, ItemStack stack) {
		Handler h = handler(entity);
		ICurioStacksHandler s = h == null ? null : h.getCurios().get(slot);
		if (s == null || index < 0 || index >= s.getSlots() || !(stack.m_41619_() || fits(slot, stack))) return false;
		s.getStacks().setStackInSlot(index, stack);
		Player twin = entity instanceof ServerPlayer sp ? Game.client(sp) : null;
		if (twin != null) handler(twin).getCurios().get(slot).getStacks().setStackInSlot(index, stack.m_41777_());
		return true;
	}

	public static boolean fits(String slot, ItemStack stack) {
		return Tags.contains(TagKey.m_203882_(Registries.ITEM, new ResourceLocation("curios", slot)), ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
	}

	public static boolean equipFromUse(LivingEntity entity, ItemStack stack) {
		Handler h = handler(entity);
		if (h == null || !(stack.m_41720_() instanceof ICurioItem curio)) return false;
		for (var e : h.getCurios().entrySet()) for (int i = 0; i < e.getValue().getSlots(); i++)
			if (e.getValue().getStacks().getStackInSlot(i).m_41619_() && fits(e.getKey(), stack) && curio.canEquipFromUse(new SlotContext(e.getKey(), entity, i, false, true), stack))
				return wear(entity, e.getKey(), i, stack.m_41777_()) && shrink(stack);
		return false;
	}

	private static boolean shrink(ItemStack stack) { stack.m_41774_(1); return true; }

	public static int fortune(LivingEntity entity, LootContext loot) { int[] n = { 0 }; worn(entity, (c, s, st) -> n[0] += c.getFortuneLevel(s, loot, st)); return n[0]; }

	public static int looting(LivingEntity entity, DamageSource source, LivingEntity target, int base) { int[] n = { 0 }; worn(entity, (c, s, st) -> n[0] += c.getLootingLevel(s, source, target, base, st)); return n[0]; }

	public static boolean piglinsNeutral(LivingEntity entity) { boolean[] b = { false }; worn(entity, (c, s, st) -> b[0] |= c.makesPiglinsNeutral(s, st)); return b[0]; }

	interface Visitor { void visit(ICurioItem item, SlotContext slot, ItemStack stack); }

	static void worn(LivingEntity entity, Visitor v) {
		Handler h = handler(entity);
		if (h != null) h.getCurios().forEach((id, s) -> { for (int i = 0; i < s.getSlots(); i++) {
			ItemStack st = s.getStacks().getStackInSlot(i);
			if (st.m_41720_() instanceof ICurioItem c) v.visit(c, new SlotContext(id, entity, i, false, true), st);
		} });
	}

	public static final class Handler implements ICuriosItemHandler {
		private final Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();
		@Override public Map<String, ICurioStacksHandler> getCurios() { SLOTS.forEach((id, n) -> curios.computeIfAbsent(id, k -> new Stacks(k, n))); return curios; }
	}

	record Stacks(String getIdentifier, IDynamicStackHandler getStacks, IDynamicStackHandler getCosmeticStacks) implements ICurioStacksHandler {
		Stacks(String id, int n) { this(id, new Dynamic(n), new Dynamic(n)); }
		@Override public int getSlots() { return getStacks.getSlots(); }
	}

	static final class Dynamic implements IDynamicStackHandler {
		private final ItemStack[] stacks;
		Dynamic(int n) { stacks = new ItemStack[n]; Arrays.fill(stacks, ItemStack.f_41583_); }
		@Override public int getSlots() { return stacks.length; }
		@Override public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
		@Override public void setStackInSlot(int slot, ItemStack stack) { stacks[slot] = stack; }
	}
}
