// Stand-in for Minecraft's EntityType (size, base max health and undead flag kept on the type).
package net.minecraft.world.entity;

import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraftforge.registries.*;
import standin.*;

public class EntityType<T extends Entity> {
	public static final EntityType<Player> PLAYER = new EntityType<>("player", null, .6F, 1.8F, 20, false);
	public static final EntityType<Villager> VILLAGER = new EntityType<>("villager", Villager::new, .6F, 1.95F, 20, false);
	public static final EntityType<ItemEntity> ITEM = new EntityType<>("item", ItemEntity::new, .25F, .25F, 0, false);
	public static final EntityType<Animal> COW = new EntityType<>("cow", Animal::new, .9F, 1.4F, 10, false);
	public static final EntityType<Mob> ZOMBIE = new EntityType<>("zombie", Mob::new, .6F, 1.95F, 20, true);
	public static final EntityType<Mob> IRON_GOLEM = new EntityType<>("iron_golem", Mob::new, 1.4F, 2.7F, 100, false);
	public static final EntityType<Animal> ZOMBIE_HORSE = new EntityType<>("zombie_horse", Animal::new, 1.4F, 1.6F, 15, true);
	private final EntityFactory<T> factory;
	public final float width, height;
	/**
	 * Base max health is kept on the type here; Minecraft takes it from each type's default
	 * attribute set.
	 */
	public final double health;
	/**
	 * Minecraft marks undead through the mob's MobType, not through the entity type.
	 */
	public final boolean undead;

	public interface EntityFactory<T extends Entity> { T m_20721_(EntityType<T> type, Level level); }

	private EntityType(String id, EntityFactory<T> factory, float width, float height, double health, boolean undead) {
		this.factory = factory; this.width = width; this.height = height; this.health = health; this.undead = undead;
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(id), this);
	}
	public T m_20615_(Level level) { return factory == null ? null : factory.m_20721_(this, level); }
	public boolean m_204039_(TagKey<EntityType<?>> tag) { return Tags.contains(tag, ForgeRegistries.ENTITY_TYPES.getKey(this)); }
	@Override public String toString() { return String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(this)); }
}
