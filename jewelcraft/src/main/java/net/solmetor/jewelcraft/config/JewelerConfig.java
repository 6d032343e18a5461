/*
 * Builds one Forge config spec for the Jeweler villager trades. It holds ten offers, each with a
 * price and a use limit stored under jeweler.trades.<offer name>, plus two switches stored
 * directly under jeweler. The static initializer creates every value before building SPEC, so each
 * public field reads whatever config file is loaded against SPEC.
 */
package net.solmetor.jewelcraft.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class JewelerConfig {
	public static final ForgeConfigSpec SPEC;
	public static final Offer COPPER_BUY;
	public static final Offer AMETHYST_SELL;
	public static final Offer IRON_BUY;
	public static final Offer LAPIS_SELL;
	public static final Offer GOLD_BUY;
	public static final Offer COPPER_AMETHYST_RING;
	public static final Offer OBSIDIAN_BUY;
	public static final Offer IRON_QUARTZ_BRACELET;
	public static final Offer GOLD_DIAMOND_AMULET;
	public static final Offer GOLD_EMERALD_CIRCLET;
	public static final ForgeConfigSpec.BooleanValue MASTER_ENCHANTMENTS;
	public static final ForgeConfigSpec.BooleanValue HERO_GIFTS;

	/**
	 * Holds the two spec handles rather than plain numbers, so each call reads the current
	 * configured value. Both handles come from defineInRange with bounds 1 to 64.
	 */
	public record Offer(ForgeConfigSpec.IntValue price, ForgeConfigSpec.IntValue maxUses) {
		public int configuredPrice() {
			return price.get();
		}

		public int configuredMaxUses() {
			return maxUses.get();
		}
	}

	static {
		ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
		builder.comment("Jeweler trade prices and stock. Changes affect newly generated offers only.")
			.push("jeweler")
			.push("trades");
		COPPER_BUY = offer(builder, "novice_copper_buy", 24, 16);
		AMETHYST_SELL = offer(builder, "novice_amethyst_sell", 1, 12);
		IRON_BUY = offer(builder, "apprentice_iron_buy", 12, 16);
		LAPIS_SELL = offer(builder, "apprentice_lapis_sell", 2, 12);
		GOLD_BUY = offer(builder, "journeyman_gold_buy", 6, 12);
		COPPER_AMETHYST_RING = offer(builder, "journeyman_copper_amethyst_ring", 8, 4);
		OBSIDIAN_BUY = offer(builder, "expert_obsidian_buy", 8, 12);
		IRON_QUARTZ_BRACELET = offer(builder, "expert_iron_quartz_bracelet", 16, 3);
		GOLD_DIAMOND_AMULET = offer(builder, "master_gold_diamond_amulet", 32, 2);
		GOLD_EMERALD_CIRCLET = offer(builder, "master_gold_emerald_circlet", 40, 2);
		// Leaves the trades section so the two switches land directly under jeweler. The final pop
		// closes jeweler, which keeps pushes and pops balanced before build.
		builder.pop();
		MASTER_ENCHANTMENTS = builder
			.comment("Whether new Master jewelry offers include Magnetic I and Heliodor I.")
			.define("master_enchantments", true);
		HERO_GIFTS = builder
			.comment("Whether adult Jewelers use their profession-specific Hero of the Village gift.")
			.define("hero_gifts", true);
		builder.pop();
		SPEC = builder.build();
	}

	/**
	 * Nests price and max_uses under the offer's own name and pops back, so the caller stays in
	 * the trades section. For example, "expert_obsidian_buy" yields
	 * jeweler.trades.expert_obsidian_buy.price with a default of 8.
	 */
	private static Offer offer(ForgeConfigSpec.Builder builder, String name, int price, int maxUses) {
		builder.push(name);
		ForgeConfigSpec.IntValue configuredPrice = builder
			.comment("Base input price, before normal villager demand and reputation discounts.")
			.defineInRange("price", price, 1, 64);
		ForgeConfigSpec.IntValue configuredMaxUses = builder
			.comment("Maximum uses before normal villager restocking.")
			.defineInRange("max_uses", maxUses, 1, 64);
		builder.pop();
		return new Offer(configuredPrice, configuredMaxUses);
	}

	private JewelerConfig() {}
}
