// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import java.util.*;
import com.mojang.serialization.Codec;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public final class ForgeRegistries {
	private static final Map<ResourceKey<?>, ForgeRegistry<?>> ALL = new LinkedHashMap<>();
	public static final IForgeRegistry<Block> BLOCKS = make(Registries.BLOCK, "air");
	public static final IForgeRegistry<Item> ITEMS = make(Registries.ITEM, "air");
	public static final IForgeRegistry<Fluid> FLUIDS = make(Registries.FLUID, "empty");
	public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = get(Registries.SOUND_EVENT);
	public static final IForgeRegistry<MobEffect> MOB_EFFECTS = get(Registries.MOB_EFFECT);
	public static final IForgeRegistry<Enchantment> ENCHANTMENTS = get(Registries.ENCHANTMENT);
	public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = make(Registries.ENTITY_TYPE, "pig");
	public static final IForgeRegistry<MenuType<?>> MENU_TYPES = get(Registries.MENU);
	public static final IForgeRegistry<RecipeType<?>> RECIPE_TYPES = get(Registries.RECIPE_TYPE);
	public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = get(Registries.RECIPE_SERIALIZER);
	public static final IForgeRegistry<Attribute> ATTRIBUTES = get(Registries.ATTRIBUTE);
	public static final IForgeRegistry<VillagerProfession> VILLAGER_PROFESSIONS = make(Registries.VILLAGER_PROFESSION, "none");
	public static final IForgeRegistry<PoiType> POI_TYPES = get(Registries.POINT_OF_INTEREST_TYPE);

	public static final class Keys {
		public static final ResourceKey<Registry<Codec<? extends IGlobalLootModifier>>> GLOBAL_LOOT_MODIFIER_SERIALIZERS = ResourceKey.m_135788_(new ResourceLocation("forge", "global_loot_modifier_serializers"));
	}

	private static <T> ForgeRegistry<T> make(ResourceKey<Registry<T>> key, String defaultPath) {
		ForgeRegistry<T> r = new ForgeRegistry<>(key, defaultPath == null ? null : new ResourceLocation("minecraft", defaultPath));
		ALL.put(key, r);
		return r;
	}

	@SuppressWarnings("unchecked")
	public static <T> ForgeRegistry<T> get(ResourceKey<? extends Registry<T>> key) {
		ForgeRegistry<T> r = (ForgeRegistry<T>) ALL.get(key);
		return r != null ? r : make((ResourceKey<Registry<T>>) key, null);
	}

	public static void fireRegisterEvents(IEventBus modBus) {
		IEventBus forgeBus = new EventBus();
		ForgeMod.ATTRIBUTES.register(forgeBus);
		get(Registries.CREATIVE_MODE_TAB);
		get(Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
		List<ResourceKey<?>> order = new ArrayList<>(ALL.keySet());
		order.remove(Registries.CREATIVE_MODE_TAB);
		order.add(Registries.CREATIVE_MODE_TAB);
		for (ResourceKey<?> key : order) {
			@SuppressWarnings("unchecked") RegisterEvent event = new RegisterEvent((ResourceKey<? extends Registry<?>>) key, ALL.get(key));
			forgeBus.post(event);
			modBus.post(event);
		}
	}
}
