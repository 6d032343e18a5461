// Stand-in for Forge's MobEffectEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectEvent extends net.minecraftforge.eventbus.api.Event {
	private final LivingEntity entity;
	private final MobEffectInstance effectInstance;

	public MobEffectEvent(LivingEntity entity, MobEffectInstance effectInstance) { this.entity = entity; this.effectInstance = effectInstance; }
	public LivingEntity getEntity() { return entity; }
	public MobEffectInstance getEffectInstance() { return effectInstance; }

	public static class Applicable extends MobEffectEvent { public Applicable(LivingEntity entity, MobEffectInstance effectInstance) { super(entity, effectInstance); } }
}
