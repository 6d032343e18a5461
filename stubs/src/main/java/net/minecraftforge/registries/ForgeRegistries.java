// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.item.crafting.*;
import net.minecraftforge.eventbus.api.IEventBus;

public final class ForgeRegistries {
	private static final Map<ResourceKey<?>, ForgeRegistry<?>> ALL = new LinkedHashMap<>();
	public static final ForgeRegistry<net.minecraft.world.level.block.Block> BLOCKS = make(Registries.BLOCK, "air");
	public static final ForgeRegistry<net.minecraft.world.item.Item> ITEMS = make(Registries.ITEM, "air");
	public static final ForgeRegistry<net.minecraft.world.level.material.Fluid> FLUIDS = make(Registries.FLUID, "empty");
	public static final ForgeRegistry<net.minecraft.sounds.SoundEvent> SOUND_EVENTS = get(Registries.SOUND_EVENT);
	public static final ForgeRegistry<net.minecraft.world.effect.MobEffect> MOB_EFFECTS = get(Registries.MOB_EFFECT);
	public static final ForgeRegistry<net.minecraft.world.item.enchantment.Enchantment> ENCHANTMENTS = get(Registries.ENCHANTMENT);
	public static final ForgeRegistry<net.minecraft.world.entity.EntityType<?>> ENTITY_TYPES = make(Registries.ENTITY_TYPE, "pig");
	public static final ForgeRegistry<net.minecraft.world.inventory.MenuType<?>> MENU_TYPES = get(Registries.MENU);
	public static final ForgeRegistry<RecipeType<?>> RECIPE_TYPES = get(Registries.RECIPE_TYPE);
	public static final ForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = get(Registries.RECIPE_SERIALIZER);
	public static final ForgeRegistry<net.minecraft.world.entity.ai.attributes.Attribute> ATTRIBUTES = get(Registries.ATTRIBUTE);
	public static final ForgeRegistry<net.minecraft.world.entity.npc.VillagerProfession> VILLAGER_PROFESSIONS = make(Registries.VILLAGER_PROFESSION, "none");
	public static final ForgeRegistry<net.minecraft.world.entity.ai.village.poi.PoiType> POI_TYPES = get(Registries.POINT_OF_INTEREST_TYPE);

	public static final class Keys {
		public static final ResourceKey<Registry<com.mojang.serialization.Codec<? extends net.minecraftforge.common.loot.IGlobalLootModifier>>> GLOBAL_LOOT_MODIFIER_SERIALIZERS = ResourceKey.m_135788_(new ResourceLocation("forge", "global_loot_modifier_serializers"));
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

	/**
	 * Forge's ForgeRegistries has no such method, since Forge fires RegisterEvent itself during
	 * loading.
	 */
	public static void fireRegisterEvents(IEventBus modBus) {
		IEventBus forgeBus = new net.minecraftforge.eventbus.EventBus();
		net.minecraftforge.common.ForgeMod.ATTRIBUTES.register(forgeBus);
		ForgeRegistry<?> tabs = get(Registries.CREATIVE_MODE_TAB);
		get(Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
		ALL.remove(Registries.CREATIVE_MODE_TAB);
		ALL.put(Registries.CREATIVE_MODE_TAB, tabs);
		for (ResourceKey<?> key : new ArrayList<>(ALL.keySet())) {
			RegisterEvent event = new RegisterEvent(key, ALL.get(key));
			forgeBus.post(event);
			modBus.post(event);
		}
	}
}
