// Stand-in for Forge's ModConfig.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(ModConfig.Type getType, ForgeConfigSpec getSpec, String getFileName) {
	public enum Type { COMMON, CLIENT, SERVER }
}
