/*
 * Tests the mod's config files end to end. Default files are written and read back, and a
 * per-world server config is completed with missing options. A legacy jewelry-common.toml becomes
 * a seed server config under defaultconfigs, and a console command previews that import without
 * writing anything. The shared paths point into the test game directory. Each test deletes the
 * legacy file and the defaultconfigs folder afterwards, so a seed never carries over into the next
 * test. The world helper loads another save's server configs and then always loads the boot
 * world's again, so later tests see the boot values.
 */
package net.solmetor.jewelcraft.config;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.Comparator;
import java.util.stream.Stream;
import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.fml.config.*;
import net.solmetor.jewelcraft.TestGame;
import net.solmetor.jewelcraft.init.JewelryConfig;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.function.Executable;
import standin.*;

class ConfigsTest {
	static final Path GAME = TestGame.DIR, CFG = GAME.resolve("config/jewelry-common.toml"), DEF = GAME.resolve("defaultconfigs"), SEED = DEF.resolve("jewelcraft-server.toml");
	/**
	 * Legacy layout shared by two tests. The dry run reports five supported values from it: Iron
	 * Protects and Alex's Speed are clamped (50.0 becomes 20.0 and 900 becomes 500), while Swimmer
	 * and Heliodor's Luck are unsupported and leave their options at the default.
	 */
	static final String OLD = "[Jewelry]\n\"Golden Blesses\" = false\n\"Iron Protects\" = 50.0\n[\"Enchantment Bonuses\"]\nSwimmer = 7.5\n\"Alex's Speed\" = 900\nInfusion = 40\n\"Heliodor's Luck\" = \"lots\"\n[\"Enchantment Abilities\"]\n\"Fair & Balanced\" = false\n";

	static String read(Path p) throws Exception { return Files.readString(p); }

	/**
	 * Walks the tree and deletes paths in reverse sorted order, so children go before their parent
	 * folder. It handles a single file as well as a directory, and a missing path does nothing.
	 */
	static void del(Path p) throws Exception { if (Files.exists(p)) try (Stream<Path> s = Files.walk(p)) { for (Path f : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(f); } }

	// loads the server configs of a new world, then the boot world's again
	static void world(String w, Executable check) throws Throwable {
		// The finally block restores the boot world's values even when the check fails, then
		// removes the temporary save so reruns start clean.
		try { ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.SERVER, GAME.resolve("saves/" + w + "/serverconfig")); check.execute(); }
		finally { ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.SERVER, GAME.resolve("saves/world/serverconfig")); del(GAME.resolve("saves/" + w)); }
	}

	static int dryRun() { return Host.command(Host.console(), "jewelcraft config migration-dry-run"); }

	/**
	 * Returns the newest console message, so it must be called right after the command that
	 * produced it.
	 */
	static String said() { return Host.CONSOLE.get(Host.CONSOLE.size() - 1).getString(); }

	@AfterEach
	void clean() throws Exception { del(CFG); del(DEF); }

	@Test
	void configsAreWrittenWithDefaultsAndReadBack() throws Throwable {
		assertTrue(read(GAME.resolve("config/jewelcraft-materials.toml")).contains("#Enable optional mod-material recipes"));
		assertTrue(read(GAME.resolve("config/jewelcraft-client.toml")).contains("expanded_tooltips = false"));
		assertTrue(read(GAME.resolve("saves/world/serverconfig/jewelcraft-jeweler.toml")).contains("master_enchantments = true"));
		String server = read(GAME.resolve("saves/world/serverconfig/jewelcraft-server.toml"));
		assertTrue(server.contains("#Aquamarine swim speed bonus in percent.") && server.contains("swim_speed = 30"), server);
		Path file = GAME.resolve("saves/config_a/serverconfig/jewelcraft-server.toml");
		Files.createDirectories(file.getParent());
		// The partial file keeps swim_speed 77, but the test expects fortune 9 to come back as 5.
		// The missing golden option is filled with its default true and written into this file.
		Files.writeString(file, "[bonuses]\nswim_speed = 77\nfortune = 9\n");
		world("config_a", () -> {
			assertEquals(77, JewelryConfig.SWMSPD.get());
			assertEquals(5, JewelryConfig.FORT.get());
			assertTrue(JewelryConfig.GOLDEN.get());
			assertTrue(read(file).contains("golden = true"));
		});
		// Back on the boot world, the default 30 is in force again.
		assertEquals(30, JewelryConfig.SWMSPD.get());
	}

	@Test
	void legacyFileSeedsTheNewWorldsServerConfig() throws Throwable {
		Files.createDirectories(DEF);
		Files.writeString(DEF.resolve("jewelry-common.toml"), OLD);
		// The legacy file sits in defaultconfigs here, and the call turns it into SEED next to it.
		LegacyConfigMigration.prepareLegacyDefaults();
		String seed = read(SEED);
		// The seed is a full server config, so it also carries options the legacy file never had.
		assertTrue(seed.contains("migration_version = 1") && seed.contains("food = 14"), seed);
		world("config_b", () -> {
			assertFalse(JewelryConfig.GOLDEN.get());
			// Iron Protects 50.0 is clamped to 20.0, and Alex's Speed 900 to 500 on the next line.
			assertEquals(20.0, JewelryConfig.IRON.get());
			assertEquals(500, JewelryConfig.MOVSPD.get());
			assertEquals(40, JewelryConfig.ATKSPD.get());
			// Swimmer is unsupported, so swim speed keeps its default 30. The text "lots" for luck
			// is dropped too, leaving 1.0.
			assertEquals(30, JewelryConfig.SWMSPD.get());
			assertEquals(1.0, JewelryConfig.LUCK.get());
			assertFalse(JewelryConfig.RNGCRIT.get());
			assertEquals(1, JewelryConfig.MIGRATION_VERSION.get());
		});
		Files.writeString(CFG, "[Jewelry]\n\"Golden Blesses\" = true\n");
		LegacyConfigMigration.prepareLegacyDefaults();
		// An existing seed wins, so a later legacy file in config/ does not rewrite it.
		assertEquals(seed, read(SEED));
		Files.delete(SEED);
		Files.writeString(CFG, "[[[ broken");
		LegacyConfigMigration.prepareLegacyDefaults();
		// With an unparsable legacy file no seed is written, and defaultconfigs holds only the
		// legacy copy from the start of the test.
		try (Stream<Path> s = Files.list(DEF)) { assertEquals(1, s.count()); }
	}

	@Test
	void dryRunPreviewsTheImport() throws Exception {
		// Without a legacy file the command returns 0 and says so.
		assertEquals(0, dryRun());
		assertTrue(said().startsWith("No jewelry-common.toml"));
		Files.writeString(CFG, OLD);
		// The command returns the count of supported candidate values, which is 5 for OLD.
		assertEquals(5, dryRun());
		assertTrue(said().contains("would create " + SEED + " from " + CFG + " with 5 supported candidate values, 2 clamped, 2 unsupported; clamped=[Jewelry.Iron Protects, Enchantment Bonuses.Alex's Speed]; unsupported=[Enchantment Bonuses.Swimmer, Enchantment Bonuses.Heliodor's Luck]"), said());
		// A dry run only reports, so no seed file may appear.
		assertFalse(Files.exists(SEED));
		Files.createDirectories(DEF);
		// Even an empty seed file counts as existing and stops the import, so the command returns
		// 0.
		Files.writeString(SEED, "");
		assertEquals(0, dryRun());
		assertTrue(said().contains("existing " + SEED + " wins"));
		// Permission level 0, with a feedback callback that fails the test if any message reaches
		// this player.
		CommandSourceStack player = new CommandSourceStack(Game.server, TestGame.player("config", 9000), 0, m -> fail());
		assertThrows(IllegalArgumentException.class, () -> Host.command(player, "jewelcraft config migration-dry-run"));
	}
}
