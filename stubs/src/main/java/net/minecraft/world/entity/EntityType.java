// Stand-in for Minecraft's EntityType (size, base max health and undead flag kept on the type).
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Tags;

public class EntityType<T extends Entity> {
	public static final EntityType<Player> PLAYER = reg("player", null, .6F, 1.8F, 20, false);
	public static final EntityType<Villager> VILLAGER = reg("villager", Villager::new, .6F, 1.95F, 20, false);
	public static final EntityType<ItemEntity> ITEM = reg("item", ItemEntity::new, .25F, .25F, 0, false);
	public static final EntityType<Animal> COW = reg("cow", Animal::new, .9F, 1.4F, 10, false);
	public static final EntityType<Mob> ZOMBIE = reg("zombie", Mob::new, .6F, 1.95F, 20, true);
	public static final EntityType<Mob> IRON_GOLEM = reg("iron_golem", Mob::new, 1.4F, 2.7F, 100, false);
	public static final EntityType<Animal> ZOMBIE_HORSE = reg("zombie_horse", Animal::new, 1.4F, 1.6F, 15, true);
	private final EntityFactory<T> factory;
	public final float width, height;
	public final double health;
	public final boolean undead;

	public interface EntityFactory<T extends Entity> { T m_20721_(EntityType<T> type, Level level); }

	public EntityType(EntityFactory<T> factory, float width, float height, double health, boolean undead) {
		this.factory = factory; this.width = width; this.height = height; this.health = health; this.undead = undead;
	}
	private static <T extends Entity> EntityType<T> reg(String id, EntityFactory<T> f, float w, float h, double health, boolean undead) {
		EntityType<T> type = new EntityType<>(f, w, h, health, undead);
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(id), type);
		return type;
	}
	public T m_20615_(Level level) { return factory == null ? null : factory.m_20721_(this, level); }
	public boolean m_204039_(TagKey<EntityType<?>> tag) { return Tags.contains(tag, ForgeRegistries.ENTITY_TYPES.getKey(this)); }
	@Override public String toString() { return String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(this)); }
}
