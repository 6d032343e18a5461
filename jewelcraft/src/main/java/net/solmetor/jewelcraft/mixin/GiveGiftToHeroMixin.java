/*
 * Replaces the villager's hero gift with JewelerHeroGift.generate when the villager is not
 * m_6162_, has the jeweler profession and the HERO_GIFTS option is on. Any other villager gets the
 * normal item selection.
 */
package net.solmetor.jewelcraft.mixin;

import java.util.List;

import net.minecraft.world.entity.ai.behavior.GiveGiftToHero;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.solmetor.jewelcraft.config.JewelerConfig;
import net.solmetor.jewelcraft.init.JewelryVillagers;
import net.solmetor.jewelcraft.village.JewelerHeroGift;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(GiveGiftToHero.class)
public abstract class GiveGiftToHeroMixin {
	/**
	 * Because the injection is cancellable at HEAD, setting a return value skips the rest of
	 * getItemToThrow, and returning without one lets it run as usual.
	 */
	@Inject(method = "getItemToThrow", at = @At("HEAD"), cancellable = true)
	private void jewelcraft$jewelerGift(Villager villager, CallbackInfoReturnable<List<ItemStack>> callback) {
		if (!villager.m_6162_() && villager.m_7141_().m_35571_() == JewelryVillagers.JEWELER.get() && JewelerConfig.HERO_GIFTS.get()) {
			callback.setReturnValue(JewelerHeroGift.generate(villager));
		}
	}
}
