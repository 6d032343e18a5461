/*
 * Registers the jeweler bench point of interest and the jeweler villager profession tied to it
 * through JEWELER_BENCH_KEY. The key and the POI registration share the id
 * jewelcraft:jeweler_bench, and that shared id links the profession's predicates to the registered
 * POI.
 */
package net.solmetor.jewelcraft.init;

import com.google.common.collect.ImmutableSet;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class JewelryVillagers {
	public static final ResourceLocation JEWELER_BENCH_ID = new ResourceLocation("jewelcraft", "jeweler_bench");
	/**
	 * Must keep the same path as the POI_TYPES entry below, or the profession's predicates would
	 * test a key that no POI has.
	 */
	public static final ResourceKey<PoiType> JEWELER_BENCH_KEY = ResourceKey.m_135785_(Registries.f_256805_, JEWELER_BENCH_ID);

	public static final DeferredRegister<PoiType> POI_TYPES = DeferredRegister.create(ForgeRegistries.POI_TYPES, "jewelcraft");
	/**
	 * The supplier reads the bench block, so it runs only once blocks are registered.
	 */
	public static final RegistryObject<PoiType> JEWELER_BENCH = POI_TYPES.register("jeweler_bench",
			() -> new PoiType(ImmutableSet.copyOf(JewelryBlocks.JEWELER_BENCH.get().m_49965_().m_61056_()), 1, 1));

	public static final DeferredRegister<VillagerProfession> PROFESSIONS = DeferredRegister.create(ForgeRegistries.VILLAGER_PROFESSIONS, "jewelcraft");
	public static final RegistryObject<VillagerProfession> JEWELER = PROFESSIONS.register("jeweler",
			() -> new VillagerProfession("jeweler", poi -> poi.m_203565_(JEWELER_BENCH_KEY), poi -> poi.m_203565_(JEWELER_BENCH_KEY),
					ImmutableSet.of(), ImmutableSet.of(), JewelrySounds.VILLAGER_WORK_JEWELER.get()));

	private JewelryVillagers() {}
}
