/*
 * Declares the jewelcraft global loot modifier codec registry and registers
 * InjectLootTableModifier's codec under the id inject_relic. As a DeferredRegister, it only
 * creates entries once REGISTRY is attached to an event bus.
 */
package net.solmetor.jewelcraft.events;

import com.mojang.serialization.Codec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.solmetor.jewelcraft.loot.InjectLootTableModifier;

public final class JewelcraftLoot {
	public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> REGISTRY = DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "jewelcraft");

	public static final RegistryObject<Codec<InjectLootTableModifier>> INJECT_RELIC = REGISTRY.register("inject_relic", () -> InjectLootTableModifier.CODEC);

	private JewelcraftLoot() {}
}
