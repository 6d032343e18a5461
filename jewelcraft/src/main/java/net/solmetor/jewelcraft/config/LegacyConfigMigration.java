/*
 * Carries values from an older jewelry-common.toml into the Jewelcraft server defaults file. Each
 * MAPPINGS entry pairs a dotted key in the old file with a target spec value and a converter that
 * checks the type and clamps the value. At startup, prepareLegacyDefaults builds a fresh file from
 * the spec defaults, overlays the converted legacy values and stamps the migration version. The
 * dry-run command runs the same conversions through inspect without writing anything, and both
 * paths leave an existing defaults file untouched.
 */
package net.solmetor.jewelcraft.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.solmetor.jewelcraft.init.JewelryConfig;

import org.slf4j.Logger;

public final class LegacyConfigMigration {
	private static final Logger LOGGER = LogUtils.getLogger();
	private static final String LEGACY_FILE = "jewelry-common.toml";
	private static final int CURRENT_VERSION = 1;
	/**
	 * The bounds given here are clamp ranges: a legacy value outside them is imported at the
	 * nearest bound and reported as clamped.
	 */
	private static final List<Mapping<?>> MAPPINGS = List.of(
		bool("Jewelry.Golden Blesses", JewelryConfig.GOLDEN),
		decimal("Jewelry.Iron Protects", JewelryConfig.IRON, 0.0D, 20.0D),
		decimal("Jewelry.Copper Resists", JewelryConfig.COPPER, 0.0D, 1.0D),
		bool("Jewelry.Unique Jewelry", JewelryConfig.UNIQUE),
		integer("Enchantment Bonuses.Swimmer", JewelryConfig.SWMSPD, 0, 500),
		integer("Enchantment Bonuses.Alex's Speed", JewelryConfig.MOVSPD, 0, 500),
		decimal("Enchantment Bonuses.Alex's Reach", JewelryConfig.REACH, 0.0D, 3.0D),
		decimal("Enchantment Bonuses.Alex's Step", JewelryConfig.STEP, 0.0D, 4.0D),
		integer("Enchantment Bonuses.Infusion", JewelryConfig.ATKSPD, 0, 500),
		integer("Enchantment Bonuses.Heliodor's Fortune", JewelryConfig.FORT, 0, 5),
		integer("Enchantment Bonuses.Heliodor's Looting", JewelryConfig.LOOT, 0, 5),
		decimal("Enchantment Bonuses.Heliodor's Luck", JewelryConfig.LUCK, 0.0D, 16.0D),
		decimal("Enchantment Abilities.Magnetic", JewelryConfig.MAGN, 0.0D, 32.0D),
		integer("Enchantment Abilities.Never Go Hungry", JewelryConfig.FOOD, 0, 20),
		integer("Enchantment Abilities.Critical", JewelryConfig.CRIT, 0, 500),
		integer("Enchantment Abilities.Random Critical", JewelryConfig.CRITRNG, 0, 500),
		integer("Enchantment Abilities.Random Chance", JewelryConfig.CRITCHAN, 0, 100),
		bool("Enchantment Abilities.Fair & Balanced", JewelryConfig.RNGCRIT),
		bool("Enchantment Abilities.Bonk!", JewelryConfig.VANCRIT)
	);

	public static void prepareLegacyDefaults() {
		Path target = FMLPaths.GAMEDIR.get().resolve("defaultconfigs").resolve("jewelcraft-server.toml");
		// Returns without doing anything when neither legacy location holds a regular file.
		Path legacy = findLegacyConfig();
		if (legacy == null) {
			return;
		}
		prepareLegacyDefaults(legacy, target);
	}

	static void prepareLegacyDefaults(Path legacy, Path target) {
		// An existing target always wins, so existing defaults are not overwritten and a rerun
		// after a successful migration does nothing.
		if (Files.exists(target)) {
			LOGGER.info("Keeping existing Jewelcraft default server config {}; legacy import skipped", target);
			return;
		}

		// Written to a temporary file first and moved into place once complete
		Path staged = null;
		try {
			try (CommentedFileConfig old = CommentedFileConfig.of(legacy)) {
				old.load();
				Files.createDirectories(target.getParent());
				// The temporary file sits in the target's own directory. A failure before the move
				// leaves the target absent, so the next call tries the import again.
				staged = Files.createTempFile(target.getParent(), "jewelcraft-server-", ".migrating.toml");
				final MigrationReport report;
				try (CommentedFileConfig created = CommentedFileConfig.of(staged)) {
					created.load();
					// correct fills the empty staged file with the spec defaults first. Keys
					// missing from the legacy file therefore keep their defaults, and importInto
					// only overwrites the values it converts.
					JewelryConfig.CONFIG.correct(created);
					report = importInto(old, created);
					created.set(JewelryConfig.MIGRATION_VERSION.getPath(), CURRENT_VERSION);
					created.save();
				}
				Files.move(staged, target);
				// Clearing staged after the move stops the finally block from deleting the file
				// that is now the target.
				staged = null;
				LOGGER.info("Prepared Jewelcraft server defaults from {}: {}", legacy, report.summary());
			}
		} catch (IOException | RuntimeException exception) {
			LOGGER.error("Could not prepare Jewelcraft server defaults from {}", legacy, exception);
		} finally {
			if (staged != null) {
				try {
					Files.deleteIfExists(staged);
				} catch (IOException cleanupException) {
					LOGGER.warn("Could not remove incomplete Jewelcraft config migration file {}", staged, cleanupException);
				}
			}
		}
	}

	public static void onRegisterCommands(RegisterCommandsEvent event) {
		// The command returns 0 when no legacy file exists; otherwise it returns the preview's
		// result.
		event.getDispatcher().register(Commands.m_82127_("jewelcraft")
			.requires(source -> source.m_6761_(2))
			.then(Commands.m_82127_("config")
				.then(Commands.m_82127_("migration-dry-run").executes(context -> {
					Path legacy = findLegacyConfig();
					if (legacy == null) {
						context.getSource().m_288197_(() -> Component.m_237113_("No jewelry-common.toml was found; no values would be imported."), false);
						return 0;
					}
					Path target = defaultServerConfig();
					DryRunPreview preview = previewMigration(legacy, target);
					context.getSource().m_288197_(() -> Component.m_237113_(preview.message()), false);
					return preview.result();
				}))));
	}

	static DryRunPreview previewMigration(Path legacy, Path target) {
		MigrationReport report = inspect(legacy);
		// Returns 0 when the target exists, matching prepareLegacyDefaults, which would skip the
		// import; the legacy candidates are still listed.
		if (Files.exists(target)) {
			return new DryRunPreview("Jewelcraft migration dry run: existing " + target + " wins; no values would be overwritten. Legacy candidates from " + legacy + ": " + report.candidateSummary(), 0);
		}
		// Here the result is the number of legacy values that would be imported.
		return new DryRunPreview("Jewelcraft migration dry run: would create " + target + " from " + legacy + " with " + report.candidateSummary(), report.imported());
	}

	private static Path defaultServerConfig() {
		return FMLPaths.GAMEDIR.get().resolve("defaultconfigs").resolve("jewelcraft-server.toml");
	}

	/**
	 * The config directory is checked before defaultconfigs, and the first regular file found
	 * wins; null means there is no legacy file.
	 */
	private static Path findLegacyConfig() {
		List<Path> candidates = new ArrayList<>();
		candidates.add(FMLPaths.CONFIGDIR.get().resolve(LEGACY_FILE));
		candidates.add(FMLPaths.GAMEDIR.get().resolve("defaultconfigs").resolve(LEGACY_FILE));
		return candidates.stream().filter(Files::isRegularFile).findFirst().orElse(null);
	}

	/**
	 * Counts the same way importInto does but writes nothing. A read or parse failure returns the
	 * counts gathered so far plus one unsupported entry keyed "<parse error>". Keys absent from
	 * the legacy file are not counted at all.
	 */
	private static MigrationReport inspect(Path legacy) {
		int imported = 0;
		int clamped = 0;
		int unsupported = 0;
		List<String> clampedKeys = new ArrayList<>();
		List<String> unsupportedKeys = new ArrayList<>();
		try (CommentedFileConfig old = CommentedFileConfig.of(legacy)) {
			old.load();
			for (Mapping<?> mapping : MAPPINGS) {
				Object raw = old.getRaw(mapping.oldPath());
				if (raw == null) {
					continue;
				}
				Conversion<?> converted = mapping.convert(raw);
				if (converted.value() == null) {
					unsupported++;
					unsupportedKeys.add(mapping.oldPath());
					continue;
				}
				imported++;
				if (converted.clamped()) {
					clamped++;
					clampedKeys.add(mapping.oldPath());
				}
			}
		} catch (RuntimeException exception) {
			LOGGER.error("Could not read legacy Jewelcraft config {}", legacy, exception);
			unsupportedKeys.add("<parse error>");
			return new MigrationReport(imported, clamped, unsupported + 1, clampedKeys, unsupportedKeys);
		}
		return new MigrationReport(imported, clamped, unsupported, clampedKeys, unsupportedKeys);
	}

	private static MigrationReport importInto(CommentedFileConfig old, CommentedFileConfig target) {
		int imported = 0;
		int clamped = 0;
		int unsupported = 0;
		List<String> clampedKeys = new ArrayList<>();
		List<String> unsupportedKeys = new ArrayList<>();
		for (Mapping<?> mapping : MAPPINGS) {
			Object raw = old.getRaw(mapping.oldPath());
			if (raw == null) {
				continue;
			}
			Conversion<?> converted = mapping.convert(raw);
			if (converted.value() == null) {
				unsupported++;
				unsupportedKeys.add(mapping.oldPath());
				continue;
			}
			// Writes to the spec value's own path, replacing the default that correct placed
			// there.
			target.set(mapping.target().getPath(), converted.value());
			imported++;
			if (converted.clamped()) {
				clamped++;
				clampedKeys.add(mapping.oldPath());
			}
		}
		return new MigrationReport(imported, clamped, unsupported, clampedKeys, unsupportedKeys);
	}

	private static Mapping<Boolean> bool(String oldPath, ForgeConfigSpec.BooleanValue target) {
		// Only an actual Boolean is accepted; anything else, including text, is reported as
		// unsupported.
		return new Mapping<>(oldPath, target, raw -> raw instanceof Boolean value
			? new Conversion<>(value, false)
			: Conversion.invalid());
	}

	private static Mapping<Integer> integer(String oldPath, ForgeConfigSpec.IntValue target, int minimum, int maximum) {
		return new Mapping<>(oldPath, target, raw -> convertInteger(raw, minimum, maximum));
	}

	/**
	 * Works from a BigDecimal built from the number's text, so longs and doubles beyond int range
	 * are clamped exactly. For example, 600 with range 0..500 gives 500 and is marked clamped. The
	 * value 3.0 strips to scale 0 and gives 3, 2.5 is invalid, and a NaN double fails the
	 * BigDecimal parse and is invalid.
	 */
	static Conversion<Integer> convertInteger(Object raw, int minimum, int maximum) {
		if (raw instanceof Number number) {
			try {
				BigDecimal original = new BigDecimal(number.toString());
				// Fractional values are rejected rather than rounded
				if (original.stripTrailingZeros().scale() > 0) {
					return Conversion.invalid();
				}
				BigDecimal bounded = original.max(BigDecimal.valueOf(minimum)).min(BigDecimal.valueOf(maximum));
				// clamped is true only when bounding changed the numeric value, as when 600
				// becomes 500.
				return new Conversion<>(bounded.intValueExact(), bounded.compareTo(original) != 0);
			} catch (NumberFormatException | ArithmeticException exception) {
				return Conversion.invalid();
			}
		}
		return Conversion.invalid();
	}

	private static Mapping<Double> decimal(String oldPath, ForgeConfigSpec.DoubleValue target, double minimum, double maximum) {
		return new Mapping<>(oldPath, target, raw -> {
			// Non-finite values are rejected before clamping, because Math.max and Math.min would
			// pass NaN straight through. For example, Copper Resists at 1.5 with range 0..1
			// becomes 1.0 and is marked clamped.
			if (raw instanceof Number number && Double.isFinite(number.doubleValue())) {
				double original = number.doubleValue();
				double bounded = Math.max(minimum, Math.min(maximum, original));
				return new Conversion<>(bounded, Double.compare(bounded, original) != 0);
			}
			return Conversion.invalid();
		});
	}

	private record Mapping<T>(String oldPath, ForgeConfigSpec.ConfigValue<T> target, Converter<T> converter) {
		Conversion<T> convert(Object raw) {
			return converter.convert(raw);
		}
	}

	@FunctionalInterface
	private interface Converter<T> {
		Conversion<T> convert(Object raw);
	}

	/**
	 * A null value marks an unusable raw value; callers test value() for null instead of a
	 * separate flag.
	 */
	record Conversion<T>(T value, boolean clamped) {
		static <T> Conversion<T> invalid() {
			return new Conversion<>(null, false);
		}
	}

	record DryRunPreview(String message, int result) {}

	private record MigrationReport(int imported, int clamped, int unsupported, List<String> clampedKeys, List<String> unsupportedKeys) {
		String summary() {
			return imported + " imported, " + details();
		}

		String candidateSummary() {
			return imported + " supported candidate values, " + details();
		}

		/**
		 * Key lists are appended only when they are non-empty, giving for example "1 clamped, 0
		 * unsupported; clamped=[Jewelry.Iron Protects]".
		 */
		private String details() {
			String result = clamped + " clamped, " + unsupported + " unsupported";
			if (!clampedKeys.isEmpty()) {
				result += "; clamped=" + clampedKeys;
			}
			if (!unsupportedKeys.isEmpty()) {
				result += "; unsupported=" + unsupportedKeys;
			}
			return result;
		}
	}

	private LegacyConfigMigration() {}
}
