// Stand-in for Minecraft's DamageTypes (keys of the damage type registry).
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public interface DamageTypes {
	ResourceKey<DamageType> GENERIC = key("generic"), GENERIC_KILL = key("generic_kill"), FELL_OUT_OF_WORLD = key("fell_out_of_world"),
		MAGIC = key("magic"), DROWN = key("drown"), MOB_ATTACK = key("mob_attack"), PLAYER_ATTACK = key("player_attack");

	private static ResourceKey<DamageType> key(String id) { return ResourceKey.m_135785_(Registries.DAMAGE_TYPE, new ResourceLocation(id)); }
}
