// Stand-in for Minecraft's DamageSource (its type by registry key; tags through standin.Tags).
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import standin.Tags;

public class DamageSource {
	private final ResourceKey<DamageType> type;
	private final Entity direct, causing;

	public DamageSource(ResourceKey<DamageType> type, Entity direct, Entity causing) { this.type = type; this.direct = direct; this.causing = causing; }
	public DamageSource(ResourceKey<DamageType> type, Entity entity) { this(type, entity, entity); }
	public DamageSource(ResourceKey<DamageType> type) { this(type, null, null); }
	public ResourceKey<DamageType> type() { return type; }
	public boolean m_269533_(TagKey<DamageType> tag) { return Tags.contains(tag, type.m_135782_()); }
	public boolean is(ResourceKey<DamageType> key) { return type == key; }
	public Entity m_7639_() { return causing; }
	public Entity m_7640_() { return direct; }
	@Override public String toString() { return "DamageSource (" + type.m_135782_() + ")"; }
}
