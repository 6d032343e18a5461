// Stand-in for Curios' ICurioItem (the defaults: no bonus, no equip on use, no piglin pacifying).
package top.theillusivec4.curios.api.type.capability;

import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;

public interface ICurioItem {
	default int getFortuneLevel(SlotContext slot, net.minecraft.world.level.storage.loot.LootContext loot, ItemStack stack) { return 0; }
	default int getLootingLevel(SlotContext slot, net.minecraft.world.damagesource.DamageSource source, net.minecraft.world.entity.LivingEntity target, int baseLooting, ItemStack stack) { return 0; }
	default boolean canEquipFromUse(SlotContext slot, ItemStack stack) { return false; }
	default boolean makesPiglinsNeutral(SlotContext slot, ItemStack stack) { return false; }
}
