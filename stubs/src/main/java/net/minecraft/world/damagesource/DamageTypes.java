// Stand-in for Minecraft's DamageTypes (keys of the damage type registry).
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public interface DamageTypes {
	ResourceKey<DamageType> GENERIC = key("generic"), GENERIC_KILL = key("generic_kill"), MAGIC = key("magic"), DROWN = key("drown"), PLAYER_ATTACK = key("player_attack");
	private static ResourceKey<DamageType> key(String id) { return ResourceKey.m_135785_(Registries.DAMAGE_TYPE, new ResourceLocation(id)); }
}
