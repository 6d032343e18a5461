/*
 * Builds a client config spec holding one boolean, expanded tooltips, which defaults to false.
 */
package net.solmetor.jewelcraft.init;

import net.minecraftforge.common.ForgeConfigSpec;

public final class JewelryClientConfig {
	public static final ForgeConfigSpec SPEC;
	public static final ForgeConfigSpec.BooleanValue EXPANDED_TOOLTIPS;

	static {
		ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

		EXPANDED_TOOLTIPS = builder
				.comment("Show detailed effect help without holding Shift.")
				.define("expanded_tooltips", false);

		// Built after the define call so that the option is part of SPEC.
		SPEC = builder.build();
	}

	private JewelryClientConfig() {}
}
