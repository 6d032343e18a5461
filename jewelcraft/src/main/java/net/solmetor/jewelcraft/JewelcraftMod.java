/*
 * Bootstraps the mod when Forge constructs it. It attaches deferred registries to the mod event
 * bus: sounds, villager POI types and professions, blocks, menus, material recipe types and
 * serializers, items, enchantments, creative tabs and the loot registry. It also registers the
 * network channel and a recipe condition, and installs four config files: two server, one common
 * and one client. Game-bus listeners add jeweler villager trades, make bench menus recompute when
 * datapacks are synced, and hook command registration for legacy config migration. Everything runs
 * once, before Forge fires its registry events.
 */
package net.solmetor.jewelcraft;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.solmetor.jewelcraft.compat.MaterialConfig;
import net.solmetor.jewelcraft.compat.MaterialRecipes;
import net.solmetor.jewelcraft.config.JewelerConfig;
import net.solmetor.jewelcraft.config.LegacyConfigMigration;
import net.solmetor.jewelcraft.events.JewelcraftLoot;
import net.solmetor.jewelcraft.init.JewelryBlocks;
import net.solmetor.jewelcraft.init.JewelryClientConfig;
import net.solmetor.jewelcraft.init.JewelryConfig;
import net.solmetor.jewelcraft.init.JewelryEnchantments;
import net.solmetor.jewelcraft.init.JewelryItems;
import net.solmetor.jewelcraft.init.JewelryMenus;
import net.solmetor.jewelcraft.init.JewelrySounds;
import net.solmetor.jewelcraft.init.JewelryTabs;
import net.solmetor.jewelcraft.init.JewelryVillagers;
import net.solmetor.jewelcraft.menu.JewelerBenchMenu;
import net.solmetor.jewelcraft.network.JewelryNetwork;
import net.solmetor.jewelcraft.village.JewelerTrades;

@Mod(JewelcraftMod.MODID)
public class JewelcraftMod {
	/**
	 * Namespace for this mod's registry names and resource locations, such as the bench GUI
	 * texture, and the prefix the tooltip code uses to recognise this mod's enchantment keys.
	 */
	public static final String MODID = "jewelcraft";

	public JewelcraftMod() {
		// Deferred registers must attach to this mod-specific bus, while the gameplay listeners
		// below go on MinecraftForge.EVENT_BUS; swapping them means the events never arrive.
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		JewelrySounds.REGISTRY.register(bus);
		JewelryVillagers.POI_TYPES.register(bus);
		JewelryVillagers.PROFESSIONS.register(bus);
		MinecraftForge.EVENT_BUS.addListener(JewelerTrades::onVillagerTrades);
		// Both server configs need distinct file names because Forge identifies each config by its
		// file, so the jeweler and general server settings live in separate TOML files.
		ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, JewelerConfig.SPEC, "jewelcraft-jeweler.toml");
		JewelryBlocks.REGISTRY.register(bus);
		JewelryMenus.REGISTRY.register(bus);
		JewelryNetwork.register();
		MaterialRecipes.TYPE_REGISTRY.register(bus);
		// Datapack sync happens on player login and after a reload, so the bench's cached recipe
		// view is refreshed whenever recipe data may have changed.
		MinecraftForge.EVENT_BUS.addListener((OnDatapackSyncEvent event) -> JewelerBenchMenu.recipesReloaded());
		JewelryItems.REGISTRY.register(bus);
		MaterialRecipes.REGISTRY.register(bus);
		MaterialRecipes.registerCondition();
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, MaterialConfig.SPEC, "jewelcraft-materials.toml");
		JewelryEnchantments.REGISTRY.register(bus);
		JewelryTabs.REGISTRY.register(bus);
		JewelcraftLoot.REGISTRY.register(bus);
		LegacyConfigMigration.prepareLegacyDefaults();
		ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, JewelryClientConfig.SPEC, "jewelcraft-client.toml");
		MinecraftForge.EVENT_BUS.addListener(LegacyConfigMigration::onRegisterCommands);
		ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, JewelryConfig.CONFIG, "jewelcraft-server.toml");
	}
}
