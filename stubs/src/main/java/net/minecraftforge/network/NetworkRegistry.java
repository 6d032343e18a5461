// Stand-in for Forge's NetworkRegistry.
package net.minecraftforge.network;

import java.util.function.*;

public class NetworkRegistry {
	/**
	 * Every argument is ignored, so no version check is made, unlike Forge.
	 */
	public static net.minecraftforge.network.simple.SimpleChannel newSimpleChannel(net.minecraft.resources.ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepted, Predicate<String> serverAccepted) { return new net.minecraftforge.network.simple.SimpleChannel(); }
}
