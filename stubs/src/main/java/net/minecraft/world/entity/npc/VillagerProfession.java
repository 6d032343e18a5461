// Stand-in for Minecraft's VillagerProfession.
package net.minecraft.world.entity.npc;

import com.google.common.collect.ImmutableSet;
import java.util.function.Predicate;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public record VillagerProfession(String name, Predicate<Holder<PoiType>> heldJobSite, Predicate<Holder<PoiType>> acquirableJobSite,
		ImmutableSet<Item> requestedItems, ImmutableSet<Block> secondaryPoi, SoundEvent workSound) {
	public static final VillagerProfession NONE = reg("none", false), ARMORER = reg("armorer", true), CLERIC = reg("cleric", true),
		FARMER = reg("farmer", true), LIBRARIAN = reg("librarian", true), NITWIT = reg("nitwit", false);

	private static VillagerProfession reg(String name, boolean job) {
		ResourceKey<PoiType> poi = ResourceKey.m_135785_(Registries.f_256805_, new ResourceLocation(name));
		Predicate<Holder<PoiType>> site = h -> job && h.m_203565_(poi);
		VillagerProfession p = new VillagerProfession(name, site, site, ImmutableSet.of(), ImmutableSet.of(), null);
		ForgeRegistries.VILLAGER_PROFESSIONS.register(new ResourceLocation(name), p);
		return p;
	}
	@Override public String toString() { return name; }
}
