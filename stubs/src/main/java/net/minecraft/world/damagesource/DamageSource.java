// Stand-in for Minecraft's DamageSource (its type by registry key; tags through standin.Tags).
package net.minecraft.world.damagesource;

import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;
import standin.*;

public class DamageSource {
	private final ResourceKey<DamageType> type;
	public DamageSource(ResourceKey<DamageType> type) { this.type = type; }
	/**
	 * Drops the entity, whereas Minecraft's DamageSource keeps it as the damage's attacker.
	 */
	public DamageSource(ResourceKey<DamageType> type, Entity entity) { this(type); }
	public boolean m_269533_(TagKey<DamageType> tag) { return Tags.contains(tag, type.m_135782_()); }
	@Override public String toString() { return "DamageSource (" + type.m_135782_() + ")"; }
}
