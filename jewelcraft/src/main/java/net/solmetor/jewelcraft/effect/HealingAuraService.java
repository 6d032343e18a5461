/*
 * Every HEAL_INTERVAL ticks, each player wearing ZILLYAURA jewelry gives MobEffects.f_19605_ (60
 * ticks, amplifier 1) to nearby eligible living entities, up to HEAL_TARGETS per player. A
 * caller-owned one-element budget array caps entity visits across all players and is decremented
 * in place, so its remaining value is visible to the caller afterwards. The healed set stops one
 * entity being affected twice in the same call. eligible filters targets by tags, type and health.
 */
package net.solmetor.jewelcraft.effect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.AbortableIterationConsumer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.solmetor.jewelcraft.equipment.JewelryEquipmentResolver;
import net.solmetor.jewelcraft.init.JewelryConfig;
import net.solmetor.jewelcraft.init.JewelryEnchantments;

public final class HealingAuraService {
    /**
     * Entity types in this tag qualify in addition to animals and villagers. BLACKLIST overrides
     * both.
     */
    public static final TagKey<EntityType<?>> TARGETS = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("jewelcraft", "healing_targets"));
    public static final TagKey<EntityType<?>> BLACKLIST = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("jewelcraft", "healing_blacklist"));

    private HealingAuraService() {
    }

    public static void tick(ServerLevel level, int[] budget) {
        double radius = JewelryConfig.HEAL_RADIUS.get();
        // Runs only when game time is a multiple of HEAL_INTERVAL. For example, an interval of 20
        // runs at times 0, 20, 40 and so on.
        if (radius <= 0.0 || level.m_46467_() % JewelryConfig.HEAL_INTERVAL.get() != 0L) {
            return;
        }
        HashSet<UUID> healed = new HashSet<>();
        ArrayList<ServerPlayer> players = new ArrayList<>(level.m_6907_());
        // Sorting by m_20148_ fixes the order regardless of how level.m_6907_() lists players, so
        // the rotation below is reproducible.
        players.sort(Comparator.comparing(Entity::m_20148_));
        // Rotate the start player each interval so a shared budget is spread fairly.
        if (!players.isEmpty()) {
            // With 3 players, interval 20 and game time 100, 100/20=5 and 5%3=2, so the list
            // rotates left by 2 and the third player goes first.
            Collections.rotate(players, -(int) ((level.m_46467_() / JewelryConfig.HEAL_INTERVAL.get()) % players.size()));
        }
        for (ServerPlayer player : players) {
            if (budget[0] <= 0) {
                break;
            }
            if (player.m_6084_() && !player.m_5833_() && JewelryEquipmentResolver.resolve(player).has(JewelryEnchantments.ZILLYAURA.get())) {
                int[] processed = new int[] { 0 };
                level.m_142646_().m_142137_(EntityTypeTest.m_156916_(LivingEntity.class), player.m_20191_().m_82400_(radius), target -> {
                    // Every visited entity costs one unit even if it is not affected. Because of
                    // the post-decrement, the counter ends at -1 once it runs out.
                    if (budget[0]-- <= 0) {
                        return AbortableIterationConsumer.Continuation.ABORT;
                    }
                    // The squared distance check trims the inflated box to a sphere of radius
                    // around the player. healed.add runs last, so an entity is recorded only when
                    // every other check passes. An entity already taken by an earlier player is
                    // skipped, leaving room for another target.
                    if (processed[0] < JewelryConfig.HEAL_TARGETS.get() && eligible(target) && target.m_20280_(player) <= radius * radius && player.m_142582_(target) && healed.add(target.m_20148_())) {
                        target.m_147207_(new MobEffectInstance(MobEffects.f_19605_, 60, 1), player);
                        processed[0]++;
                    }
                    // Stops once this player has affected HEAL_TARGETS entities or the shared
                    // budget is spent.
                    return processed[0] >= JewelryConfig.HEAL_TARGETS.get() || budget[0] <= 0 ? AbortableIterationConsumer.Continuation.ABORT : AbortableIterationConsumer.Continuation.CONTINUE;
                });
            }
        }
    }

    /**
     * Players never qualify, and BLACKLIST wins over TARGETS. The target also needs m_21223_ below
     * m_21233_ and must not already have MobEffects.f_19605_, so already-affected targets are
     * skipped.
     */
    public static boolean eligible(LivingEntity target) {
        return target.m_6084_() && !(target instanceof Player) && !target.m_6095_().m_204039_(BLACKLIST) && (target instanceof Animal || target instanceof Villager || target.m_6095_().m_204039_(TARGETS)) && target.m_21223_() < target.m_21233_() && !target.m_21023_(MobEffects.f_19605_);
    }
}
