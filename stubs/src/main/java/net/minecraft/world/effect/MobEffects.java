// Stand-in for Minecraft's MobEffects (registered under minecraft: ids).
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class MobEffects {
	private static final MobEffectCategory GOOD = MobEffectCategory.BENEFICIAL, BAD = MobEffectCategory.HARMFUL;
	public static final MobEffect f_19596_ = reg("speed", GOOD), f_19597_ = reg("slowness", BAD), f_19598_ = reg("haste", GOOD),
		f_19599_ = reg("mining_fatigue", BAD), f_19600_ = reg("strength", GOOD), f_19605_ = reg("regeneration", GOOD),
		f_19607_ = reg("fire_resistance", GOOD), f_19610_ = reg("blindness", BAD), f_19611_ = reg("night_vision", GOOD),
		f_19612_ = reg("hunger", BAD), f_19613_ = reg("weakness", BAD), f_19614_ = reg("poison", BAD), f_19617_ = reg("absorption", GOOD);

	private MobEffects() {}
	private static MobEffect reg(String id, MobEffectCategory category) {
		MobEffect e = new MobEffect(category);
		ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation(id), e);
		return e;
	}
}
