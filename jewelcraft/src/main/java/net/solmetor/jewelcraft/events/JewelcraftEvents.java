/*
 * Forge bus handlers that apply jewelry effects. Each handler resolves the player's loadout afresh
 * and checks enchantments by family or by any piece. Per-player work runs at the end of a server
 * player's tick. Server ticks share magnet and healing budgets across levels. Attribute state is
 * cleared on logout, respawn and dimension change. Attack charge is stored at attack time for the
 * later critical-hit check.
 */
package net.solmetor.jewelcraft.events;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.solmetor.jewelcraft.effect.GrowthService;
import net.solmetor.jewelcraft.effect.HealingAuraService;
import net.solmetor.jewelcraft.effect.JewelryAttributeController;
import net.solmetor.jewelcraft.effect.MagnetService;
import net.solmetor.jewelcraft.equipment.JewelryEquipmentResolver;
import net.solmetor.jewelcraft.equipment.JewelryLoadout;
import net.solmetor.jewelcraft.init.JewelryConfig;
import net.solmetor.jewelcraft.init.JewelryEnchantments;

@Mod.EventBusSubscriber(modid = "jewelcraft", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class JewelcraftEvents {
	@SubscribeEvent
	public static void tick(TickEvent.PlayerTickEvent event) {
		if ((event.phase == TickEvent.Phase.END) && (event.player instanceof ServerPlayer player)) {
			JewelryLoadout loadout = JewelryEquipmentResolver.resolve(player);
			// In the other branch the attributes are cleared rather than updated, so a player in
			// that state keeps none of the jewelry modifiers.
			if (player.m_6084_() && !player.m_5833_()) {
				JewelryAttributeController.update(player, loadout);

				// Raises the m_36324_ value to JewelryConfig.FOOD when it is lower; values at or
				// above it are left alone.
				if (loadout.hasFamily(JewelryLoadout.Form.AMULET, JewelryEnchantments.SATISFICATION.get()) && (player.m_36324_().m_38702_() < JewelryConfig.FOOD.get())) {
					player.m_36324_().m_38705_(JewelryConfig.FOOD.get());
				}

				if (loadout.hasFamily(JewelryLoadout.Form.AMULET, JewelryEnchantments.AQUAMARINE.get()) && player.m_204029_(FluidTags.f_13131_)) {
					// Takes the larger of the two values, so this never lowers the current one.
					player.m_20301_(Math.max(player.m_20146_(), player.m_6062_()));
				}
			} else {
				JewelryAttributeController.clear(player);
			}
		}
	}

	@SubscribeEvent
	public static void serverTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END) return;

		// One-element arrays let each level's call work against the same count instead of a fresh
		// budget per level.
		int[] magnetBudget = {JewelryConfig.MAGNET_BUDGET.get()};
		int[] healingBudget = {256};
		ArrayList<ServerLevel> levels = new ArrayList<>();
		event.getServer().m_129785_().forEach(levels::add);
		if (levels.isEmpty()) return;

		// Rotate the starting level so the shared budget is spread across levels
		int tick = event.getServer().m_129921_();
		for (int i = 0; i < levels.size(); i++) {
			// Example: with three levels, an interval of 20 and tick 45, 45/20 is 2, so the order
			// is levels 2, 0, 1. The start advances once per interval.
			MagnetService.tick(levels.get(Math.floorMod((tick / JewelryConfig.MAGNET_INTERVAL.get()) + i, levels.size())), magnetBudget);
		}
		for (int i = 0; i < levels.size(); i++) {
			HealingAuraService.tick(levels.get(Math.floorMod((tick / JewelryConfig.HEAL_INTERVAL.get()) + i, levels.size())), healingBudget);
		}
	}

	@SubscribeEvent
	public static void logout(PlayerEvent.PlayerLoggedOutEvent event) {
		JewelryAttributeController.clear(event.getEntity());
	}

	@SubscribeEvent
	public static void respawn(PlayerEvent.PlayerRespawnEvent event) {
		JewelryAttributeController.clear(event.getEntity());
	}

	@SubscribeEvent
	public static void dimension(PlayerEvent.PlayerChangedDimensionEvent event) {
		JewelryAttributeController.clear(event.getEntity());
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void hunger(MobEffectEvent.Applicable event) {
		// Lowest priority means this sees the result that other handlers set, and it leaves an
		// existing DENY as it is.
		if ((event.getResult() != Event.Result.DENY) && (event.getEntity() instanceof ServerPlayer player)) {
			if ((event.getEffectInstance().m_19544_() == MobEffects.f_19612_)
					&& JewelryEquipmentResolver.resolve(player).hasFamily(JewelryLoadout.Form.AMULET, JewelryEnchantments.SATISFICATION.get())) {
				event.setResult(Event.Result.DENY);
			}
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void crops(BlockEvent.CropGrowEvent.Pre event) {
		GrowthService.influence(event);
	}

	@SubscribeEvent
	public static void stopped(ServerStoppedEvent event) {
		GrowthService.clear(event.getServer());
	}

	@SubscribeEvent
	public static void trample(BlockEvent.FarmlandTrampleEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			JewelryLoadout loadout = JewelryEquipmentResolver.resolve(player);
			// Any piece with SODALITE counts, whatever its form.
			if (loadout.has(JewelryEnchantments.SODALITE.get())) {
				event.setCanceled(true);
			}
		}
	}

	/**
	 * Weak keys mean an entry does not keep a departed player alive.
	 */
	private static final Map<Player, Float> CHARGE = new WeakHashMap<>();

	/**
	 * The attack resets the charge before CriticalHitEvent fires, so it is read here first. Only the
	 * server's players are recorded, as only they are read.
	 */
	@SubscribeEvent
	public static void attack(AttackEntityEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			CHARGE.put(player, player.m_36403_(0.5F));
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void critical(CriticalHitEvent event) {
		// Only a DEFAULT result is changed, so a decision made earlier by another handler stands.
		if ((event.getResult() == Event.Result.DEFAULT) && (event.getEntity() instanceof ServerPlayer player) && JewelryEquipmentResolver.resolve(player).hasFamily(JewelryLoadout.Form.RING, JewelryEnchantments.CRITICAL.get())) {
			if (event.isVanillaCritical()) {
				if (!JewelryConfig.VANCRIT.get()) {
					event.setResult(Event.Result.DENY);
				} else {
					// The config value is a percentage added to the modifier. For example, CRIT 50
					// adds 0.5, turning 1.5 into 2.0.
					event.setDamageModifier(event.getDamageModifier() + (JewelryConfig.CRIT.get() / 100.0F));
				}
			} else if (JewelryConfig.RNGCRIT.get() && (JewelryConfig.CRIT_PVP.get() || !(event.getTarget() instanceof Player)) && (CHARGE.getOrDefault(player, 0.0F) >= JewelryConfig.CRIT_CHARGE.get()) && (player.m_217043_().m_188501_() < (JewelryConfig.CRITCHAN.get() / 100.0F))) {
				event.setResult(Event.Result.ALLOW);
				event.setDamageModifier(event.getDamageModifier() + (JewelryConfig.CRITRNG.get() / 100.0F));
			}
		}
	}
}
