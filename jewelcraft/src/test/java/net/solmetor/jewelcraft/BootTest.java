/*
 * Checks in one test that booting the game registers every block, item, enchantment, sound, recipe
 * type, serializer, creative tab and loot modifier the mod is expected to add. It also checks that
 * the four config files are written with their defaults. The boot itself happens once, in
 * TestGame's static initializer.
 */
package net.solmetor.jewelcraft;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class BootTest {
	/**
	 * All ids checked here live in the "jewelcraft" namespace.
	 */
	private static ResourceLocation id(String path) {
		return new ResourceLocation("jewelcraft", path);
	}

	@Test
	void bootingTheHostLoadsTheMod() throws Exception {
		// The first call into TestGame runs its static block, which boots Host in a fresh
		// temporary directory.
		var dir = TestGame.dir();
		assertTrue(ForgeRegistries.BLOCKS.containsKey(id("jeweler_bench")));
		assertTrue(ForgeRegistries.POI_TYPES.containsKey(id("jeweler_bench")));
		assertTrue(ForgeRegistries.MENU_TYPES.containsKey(id("jeweler_bench")));
		for (String item : List.of("jeweler_bench", "material_ring", "material_amulet", "material_bracelet", "material_circlet", "jewelry_box"))
			assertTrue(ForgeRegistries.ITEMS.containsKey(id(item)), item);
		for (String enchantment : List.of("infused", "critical", "bloody", "magnetic", "satisfication", "aquamarine", "heliodor", "alexandrite", "rainbow", "sodalite", "totem", "zillyaura"))
			assertTrue(ForgeRegistries.ENCHANTMENTS.containsKey(id(enchantment)), enchantment);
		// The exact count of 12 also catches extra enchantments in the namespace, so it must
		// change together with the list above.
		assertEquals(12, ForgeRegistries.ENCHANTMENTS.getKeys().stream().filter(key -> key.m_135827_().equals("jewelcraft")).count());
		assertTrue(ForgeRegistries.VILLAGER_PROFESSIONS.containsKey(id("jeweler")));
		assertTrue(ForgeRegistries.SOUND_EVENTS.containsKey(id("block.jeweler_bench.craft")));
		assertTrue(ForgeRegistries.SOUND_EVENTS.containsKey(id("entity.villager.work_jeweler")));
		assertTrue(ForgeRegistries.RECIPE_TYPES.containsKey(id("jewelcrafting")));
		for (String serializer : List.of("jewelcrafting", "material_setting", "gem_recovery"))
			assertTrue(ForgeRegistries.RECIPE_SERIALIZERS.containsKey(id(serializer)), serializer);
		// The creative tab is looked up through its registry key, since this registry is reached
		// by key and not through a ForgeRegistries constant.
		assertTrue(ForgeRegistries.get(Registries.f_279569_).containsKey(id("tabjewelcraft")));
		assertTrue(ForgeRegistries.get(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS).containsKey(id("inject_relic")));
		// The materials and client configs sit under config, while the jeweler and server configs
		// sit under the world's serverconfig directory.
		for (String file : List.of("config/jewelcraft-materials.toml", "config/jewelcraft-client.toml", "saves/world/serverconfig/jewelcraft-jeweler.toml", "saves/world/serverconfig/jewelcraft-server.toml"))
			assertTrue(Files.exists(dir.resolve(file)), file);
		// The file text must contain the default golden = true, which shows that defaults were
		// written.
		assertTrue(Files.readString(dir.resolve("saves/world/serverconfig/jewelcraft-server.toml")).contains("golden = true"));
		// The client config must be written with expanded_tooltips set to false.
		assertTrue(Files.readString(dir.resolve("config/jewelcraft-client.toml")).contains("expanded_tooltips = false"));
	}
}
