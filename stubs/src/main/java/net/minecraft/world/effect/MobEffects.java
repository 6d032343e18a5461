// Stand-in for Minecraft's MobEffects (registered under minecraft: ids).
package net.minecraft.world.effect;

import net.minecraft.resources.*;
import net.minecraftforge.registries.*;

public interface MobEffects {
	MobEffect f_19596_ = reg("speed"), f_19597_ = reg("slowness"), f_19598_ = reg("haste"), f_19599_ = reg("mining_fatigue"), f_19600_ = reg("strength"),
		f_19605_ = reg("regeneration"), f_19607_ = reg("fire_resistance"), f_19610_ = reg("blindness"), f_19611_ = reg("night_vision"),
		f_19612_ = reg("hunger"), f_19613_ = reg("weakness"), f_19614_ = reg("poison"), f_19617_ = reg("absorption");
	private static MobEffect reg(String id) { var e = new MobEffect(); ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation(id), e); return e; }
}
