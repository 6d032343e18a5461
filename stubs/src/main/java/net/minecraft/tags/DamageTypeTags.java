// Stand-in for Minecraft's DamageTypeTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.damagesource.DamageType;
import standin.Tags;

public final class DamageTypeTags {
	public static final TagKey<DamageType> f_268738_ = Tags.vanilla(Registries.DAMAGE_TYPE, "bypasses_invulnerability", "fell_out_of_world", "generic_kill");
	private DamageTypeTags() {}
}
