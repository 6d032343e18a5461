// Stand-in for Forge's ModConfig.
package net.minecraftforge.fml.config;

public record ModConfig(ModConfig.Type getType, net.minecraftforge.common.ForgeConfigSpec getSpec, String getFileName) {
	public enum Type { COMMON, CLIENT, SERVER }
}
