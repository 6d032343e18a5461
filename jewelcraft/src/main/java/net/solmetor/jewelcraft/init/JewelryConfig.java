/*
 * Builds the single server config spec once, when the class is first loaded. Values are grouped
 * under the "jewelry", "bonuses" and "abilities" tables, plus a top-level migration_version. Each
 * public field is a handle whose get() returns the value currently loaded, and whose set() changes
 * it at runtime, as the tests do. Each entry is either a boolean or a value bounded by
 * defineInRange's minimum and maximum.
 */
package net.solmetor.jewelcraft.init;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Server config (jewelcraft-server.toml). Values imported by LegacyConfigMigration keep the ranges
 * its clamps use.
 */
public final class JewelryConfig {
	/**
	 * This is assigned only after every value below has been defined, so build() sees all of them.
	 */
	public static final ForgeConfigSpec CONFIG;
	/**
	 * ClientTest reads this through the gold-frame tooltip line, which changes when the value is
	 * false.
	 */
	public static final ForgeConfigSpec.BooleanValue GOLDEN;
	/**
	 * The toughness bonus of iron frames scales with this multiplier; ClientTest sets it to 5.0
	 * and expects a different circlet frame line.
	 */
	public static final ForgeConfigSpec.DoubleValue IRON;
	public static final ForgeConfigSpec.DoubleValue COPPER;
	/**
	 * InjectLootTableModifier adds its table's loot only while this is true.
	 */
	public static final ForgeConfigSpec.BooleanValue UNIQUE;
	public static final ForgeConfigSpec.IntValue SWMSPD;
	public static final ForgeConfigSpec.IntValue MOVSPD;
	public static final ForgeConfigSpec.DoubleValue REACH;
	public static final ForgeConfigSpec.DoubleValue STEP;
	public static final ForgeConfigSpec.IntValue ATKSPD;
	public static final ForgeConfigSpec.IntValue FORT;
	public static final ForgeConfigSpec.IntValue LOOT;
	public static final ForgeConfigSpec.DoubleValue LUCK;
	public static final ForgeConfigSpec.DoubleValue MAGN;
	public static final ForgeConfigSpec.IntValue FOOD;
	public static final ForgeConfigSpec.IntValue CRIT;
	public static final ForgeConfigSpec.IntValue CRITRNG;
	public static final ForgeConfigSpec.IntValue CRITCHAN;
	public static final ForgeConfigSpec.BooleanValue RNGCRIT;
	public static final ForgeConfigSpec.BooleanValue VANCRIT;
	public static final ForgeConfigSpec.BooleanValue CRIT_PVP;
	public static final ForgeConfigSpec.DoubleValue CRIT_CHARGE;
	public static final ForgeConfigSpec.IntValue CONVERSION_DURATION;
	public static final ForgeConfigSpec.IntValue CONVERSION_AMPLIFIER;
	public static final ForgeConfigSpec.IntValue GROWTH_RADIUS;
	public static final ForgeConfigSpec.IntValue GROWTH_VERTICAL;
	public static final ForgeConfigSpec.DoubleValue HEAL_RADIUS;
	public static final ForgeConfigSpec.IntValue HEAL_INTERVAL;
	public static final ForgeConfigSpec.IntValue HEAL_TARGETS;
	public static final ForgeConfigSpec.IntValue MAGNET_INTERVAL;
	public static final ForgeConfigSpec.IntValue MAGNET_TARGETS;
	public static final ForgeConfigSpec.IntValue MAGNET_BUDGET;
	/**
	 * This handle is defined after the last pop, so it sits at the top level of the file and not
	 * inside any table.
	 */
	public static final ForgeConfigSpec.IntValue MIGRATION_VERSION;

	static {
		ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
		// Every value defined until the matching pop goes under the [jewelry] table.
		builder.push("jewelry");
		GOLDEN = builder.comment("Whether gold frames make piglins neutral.").define("golden", true);
		IRON = builder.comment("Multiplier for the toughness bonus of iron frames.").defineInRange("iron", 1.0D, 0.0D, 20.0D);
		// The default of 0.10 shows in tooltips as "+10% Knockback Resistance".
		COPPER = builder.comment("Knockback resistance of copper frames; 0.10 keeps the catalog amounts.").defineInRange("copper", 0.10D, 0.0D, 1.0D);
		UNIQUE = builder.comment("Whether unique relic jewelry is added to chest loot.").define("unique", true);
		builder.pop();

		builder.push("bonuses");
		// Percentage values are integers from 0 to 500, so 30 means +30%.
		SWMSPD = builder.comment("Aquamarine swim speed bonus in percent.").defineInRange("swim_speed", 30, 0, 500);
		MOVSPD = builder.comment("Alexandrite ring movement speed bonus in percent.").defineInRange("move_speed", 10, 0, 500);
		REACH = builder.comment("Alexandrite block reach bonus per worn family.").defineInRange("reach", 1.0D, 0.0D, 3.0D);
		STEP = builder.comment("Alexandrite amulet step height bonus.").defineInRange("step", 0.5D, 0.0D, 4.0D);
		ATKSPD = builder.comment("Infused attack speed bonus in percent.").defineInRange("attack_speed", 15, 0, 500);
		FORT = builder.comment("Heliodor ring fortune bonus.").defineInRange("fortune", 1, 0, 5);
		LOOT = builder.comment("Heliodor amulet looting bonus.").defineInRange("looting", 1, 0, 5);
		LUCK = builder.comment("Heliodor luck bonus per worn family.").defineInRange("luck", 1.0D, 0.0D, 16.0D);
		builder.pop();

		builder.push("abilities");
		// A range up to 32 blocks; 0 switches the pull off entirely.
		MAGN = builder.comment("Magnetic pull radius in blocks; 0 turns the magnet off.").defineInRange("magnet_radius", 6.0D, 0.0D, 32.0D);
		// The value is capped at 20.
		FOOD = builder.comment("Food level a Satisfication wearer is raised to.").defineInRange("food", 14, 0, 20);
		CRIT = builder.comment("Extra damage of a vanilla critical hit in percent.").defineInRange("critical", 25, 0, 500);
		CRITRNG = builder.comment("Extra damage of a random critical hit in percent.").defineInRange("random_critical", 50, 0, 500);
		// This is a chance in whole percent, so the range stops at 100.
		CRITCHAN = builder.comment("Chance of a random critical hit in percent.").defineInRange("random_chance", 10, 0, 100);
		RNGCRIT = builder.comment("Whether hits that are not critical may become critical by chance.").define("random_crits", true);
		VANCRIT = builder.comment("Whether vanilla critical hits stay critical for Critical wearers.").define("vanilla_crits", true);
		CRIT_PVP = builder.comment("Whether random critical hits apply against players.").define("critical_pvp", false);
		// The charge is a fraction from 0 to 1; with the default of 0.9 a hit needs at least 90%
		// charge.
		CRIT_CHARGE = builder.comment("Attack charge needed for a random critical hit.").defineInRange("critical_charge", 0.9D, 0.0D, 1.0D);
		// The lower bound of 1 keeps a converted effect at least one tick long.
		CONVERSION_DURATION = builder.comment("Longest duration in ticks of an effect converted by Fluorite.").defineInRange("conversion_duration", 600, 1, 72000);
		CONVERSION_AMPLIFIER = builder.comment("Highest amplifier of an effect converted by Fluorite.").defineInRange("conversion_amplifier", 1, 0, 255);
		GROWTH_RADIUS = builder.comment("Horizontal radius of Sodalite crop growth; 0 turns it off.").defineInRange("growth_radius", 8, 0, 32);
		GROWTH_VERTICAL = builder.comment("Vertical reach of Sodalite crop growth.").defineInRange("growth_vertical", 2, 0, 16);
		HEAL_RADIUS = builder.comment("Radius of the healing aura in blocks.").defineInRange("heal_radius", 8.0D, 0.0D, 32.0D);
		// Both interval settings start at 1, so a pass can never be set to run at a zero-tick
		// spacing.
		HEAL_INTERVAL = builder.comment("Ticks between healing aura passes.").defineInRange("heal_interval", 40, 1, 1200);
		HEAL_TARGETS = builder.comment("Most mobs one wearer heals in a pass.").defineInRange("heal_targets", 8, 0, 256);
		MAGNET_INTERVAL = builder.comment("Ticks between magnet passes.").defineInRange("magnet_interval", 5, 1, 200);
		MAGNET_TARGETS = builder.comment("Most items one wearer pulls in a pass.").defineInRange("magnet_targets", 16, 0, 256);
		// This caps item checks per tick across all wearers, not per wearer as the two limits
		// above do.
		MAGNET_BUDGET = builder.comment("Most items looked at for magnets in one server tick.").defineInRange("magnet_budget", 256, 0, 4096);
		builder.pop();

		// The default of 0 records that no import has run; the upper bound leaves the whole
		// non-negative int range open.
		MIGRATION_VERSION = builder.comment("Version of the legacy config import that wrote this file; 0 when none ran.").defineInRange("migration_version", 0, 0, Integer.MAX_VALUE);
		// The spec is built last; a definition placed after this line would not be part of it.
		CONFIG = builder.build();
	}

	/**
	 * Instances are never made; only the static handles are used.
	 */
	private JewelryConfig() {}
}
