// Stand-in for Forge's RegisterEvent.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.Event;

/**
 * Lacks Forge's register and getRegistryKey.
 */
public class RegisterEvent extends Event {
	final ResourceKey<?> key;
	final ForgeRegistry<?> registry;

	RegisterEvent(ResourceKey<?> key, ForgeRegistry<?> registry) { this.key = key; this.registry = registry; }
}
