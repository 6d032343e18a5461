/*
 * Lets a player who resolves to jewelry carrying TOTEM be saved by an Items.f_42747_ stack in
 * f_35974_. rescue returns false early for damage in the f_268738_ tag, for m_5833_ players, and
 * when m_21205_ or m_21206_ already is that item. It then takes the first matching slot, posts an
 * InventoryTotemEvent on the Forge bus that can cancel the rescue, and only then consumes one
 * item, records the stat and trigger, applies the effects and returns true.
 */
package net.solmetor.jewelcraft.effect;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.solmetor.jewelcraft.equipment.JewelryEquipmentResolver;
import net.solmetor.jewelcraft.init.JewelryEnchantments;

public final class TotemService {
  private TotemService() {}

  public static boolean rescue(ServerPlayer player, DamageSource damage) {
    if (damage.m_269533_(DamageTypeTags.f_268738_) || player.m_5833_() || player.m_21205_().m_150930_(Items.f_42747_) || player.m_21206_().m_150930_(Items.f_42747_)) {
      return false;
    }
    if (!JewelryEquipmentResolver.resolve(player).has(JewelryEnchantments.TOTEM.get())) {
      return false;
    }
    // Only the first matching slot is tried; a cancel or failed recheck returns false without
    // looking at later slots.
    for (int slot = 0; slot < player.m_150109_().f_35974_.size(); slot++) {
      ItemStack live = player.m_150109_().f_35974_.get(slot);
      if (!live.m_150930_(Items.f_42747_)) {
        continue;
      }

      // The copy is taken before posting so the event gets a snapshot and the stack can be
      // compared with it afterwards.
      ItemStack before = live.m_41777_();
      if (MinecraftForge.EVENT_BUS.post(new InventoryTotemEvent(player, damage, slot, before))) {
        return false;
      }
      // A listener may have swapped or altered the stack; only consume the untouched original
      if (player.m_150109_().f_35974_.get(slot) != live || !ItemStack.m_41728_(before, live) || !JewelryEquipmentResolver.resolve(player).has(JewelryEnchantments.TOTEM.get())) {
        return false;
      }

      // Every check has passed before this line, so a false return never changes the inventory
      // here.
      live.m_41774_(1);
      player.m_150109_().m_6596_();
      player.m_36246_(Stats.f_12982_.m_12902_(Items.f_42747_));
      CriteriaTriggers.f_10551_.m_74431_(player, before);
      player.m_21153_(1.0F);
      player.m_21219_();
      // Durations are in ticks: 900, 100 and 800 ticks are 45, 5 and 40 seconds at 20 ticks per
      // second.
      player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 900, 1));
      player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 100, 1));
      player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 800, 0));
      player.m_9236_().m_7605_(player, (byte) 35);
      return true;
    }

    // Reached when no slot holds the item.
    return false;
  }
}
