// Stand-in for Minecraft's MobEffect (regeneration and poison tick; other effects only mark the entity).
package net.minecraft.world.effect;

import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraftforge.registries.*;

public class MobEffect {
	public boolean m_6584_(int duration, int amplifier) {
		int every = this == MobEffects.f_19605_ ? 50 >> amplifier : this == MobEffects.f_19614_ ? 25 >> amplifier : -1;
		return every == 0 || every > 0 && duration % every == 0;
	}
	/**
	 * Only regeneration and poison do anything per tick here; in Minecraft other effects, such as
	 * hunger, also act each tick.
	 */
	public void m_6742_(LivingEntity e, int amplifier) {
		if (this == MobEffects.f_19605_ && e.m_21223_() < e.m_21233_()) e.heal(1);
		else if (this == MobEffects.f_19614_ && e.m_21223_() > 1) e.m_6469_(new DamageSource(DamageTypes.MAGIC), 1);
	}
	@Override public String toString() { return String.valueOf(ForgeRegistries.MOB_EFFECTS.getKey(this)); }
}
