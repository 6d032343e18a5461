/*
 * Changes two LivingEntity paths, and only for server players. An incoming effect is checked
 * against the player's resolved jewelry through EffectConversionService, and if there is a
 * replacement, the converted effect is applied instead. When the normal totem protection returns
 * false, TotemService gets a chance to rescue the player. Each hook sets its own per-entity flag
 * while it runs, so the calls it makes back into LivingEntity run the normal code without
 * re-entering the hook.
 */
package net.solmetor.jewelcraft.mixin;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.solmetor.jewelcraft.effect.EffectConversionService;
import net.solmetor.jewelcraft.effect.TotemService;
import net.solmetor.jewelcraft.equipment.JewelryEquipmentResolver;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {
	// Re-entry guards: the converted effect and the totem rescue call back into the injected methods
	@Unique private boolean jewelcraft$converting;
	@Unique private boolean jewelcraft$rescuing;

	@Inject(method = "addEffect(Lnet/minecraft/world/effect/MobEffectInstance;Lnet/minecraft/world/entity/Entity;)Z", at = @At("HEAD"), cancellable = true)
	private void jewelcraft$convert(MobEffectInstance incoming, Entity source, CallbackInfoReturnable<Boolean> callback) {
		if (!this.jewelcraft$converting && ((Object) this) instanceof ServerPlayer player) {
			MobEffect replacement = EffectConversionService.replacement(JewelryEquipmentResolver.resolve(player), incoming.m_19544_());
			// A null replacement means no conversion, so returning without a value lets the normal
			// addEffect apply the incoming effect.
			if (replacement == null) {
				return;
			}
			this.jewelcraft$converting = true;
			try {
				// m_7301_ is asked about the incoming effect, not the replacement. A false answer
				// cancels addEffect with false, and nothing is applied.
				if (!player.m_7301_(incoming)) {
					callback.setReturnValue(false);
				} else {
					// This call re-enters the hook, where the converting flag makes the nested
					// call apply the converted effect unchanged. Its result becomes this call's
					// return value.
					callback.setReturnValue(player.m_147207_(EffectConversionService.convert(replacement, incoming), source));
				}
			} finally {
				this.jewelcraft$converting = false;
			}
		}
	}

	@Inject(method = "checkTotemDeathProtection", at = @At("RETURN"), cancellable = true)
	private void jewelcraft$inventoryTotem(DamageSource source, CallbackInfoReturnable<Boolean> callback) {
		// Because this runs at RETURN, it acts only after the normal check has returned false. A
		// successful rescue changes the result to true, and a failed one leaves it false.
		if (!callback.getReturnValue() && !this.jewelcraft$rescuing && ((Object) this) instanceof ServerPlayer player) {
			this.jewelcraft$rescuing = true;
			try {
				if (TotemService.rescue(player, source)) {
					callback.setReturnValue(true);
				}
			} finally {
				this.jewelcraft$rescuing = false;
			}
		}
	}
}
