/*
 * Registers the jewelcraft sound events, one for bench crafting and one for the jeweler villager's
 * work sound, both through the register helper.
 */
package net.solmetor.jewelcraft.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class JewelrySounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "jewelcraft");
	public static final RegistryObject<SoundEvent> JEWELER_BENCH_CRAFT = register("block.jeweler_bench.craft");
	public static final RegistryObject<SoundEvent> VILLAGER_WORK_JEWELER = register("entity.villager.work_jeweler");

	private JewelrySounds() {}

	/**
	 * Uses path for both the registry name and the sound id, e.g.
	 * jewelcraft:block.jeweler_bench.craft; the id is built at once, the event only when the
	 * register runs.
	 */
	private static RegistryObject<SoundEvent> register(String path) {
		ResourceLocation id = new ResourceLocation("jewelcraft", path);
		return REGISTRY.register(path, () -> SoundEvent.m_262824_(id));
	}
}
