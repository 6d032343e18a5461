// Stand-in for Minecraft's VillagerProfession.
package net.minecraft.world.entity.npc;

import com.google.common.collect.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.ai.village.poi.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraftforge.registries.*;

public record VillagerProfession(String name, Predicate<Holder<PoiType>> heldJobSite, Predicate<Holder<PoiType>> acquirableJobSite,
		ImmutableSet<Item> requestedItems, ImmutableSet<Block> secondaryPoi, SoundEvent workSound) {
	public static final VillagerProfession NONE = reg("none", false), ARMORER = reg("armorer", true), CLERIC = reg("cleric", true);

	private static VillagerProfession reg(String name, boolean job) {
		var poi = ResourceKey.m_135785_(Registries.f_256805_, new ResourceLocation(name));
		// For none, this rejects every site as the held test and as the acquirable test, while the
		// real unemployed profession can acquire any job site.
		Predicate<Holder<PoiType>> site = h -> job && h.m_203565_(poi);
		// The work sound is null for every profession, while the real armorer and cleric have
		// sounds.
		var p = new VillagerProfession(name, site, site, ImmutableSet.of(), ImmutableSet.of(), null);
		ForgeRegistries.VILLAGER_PROFESSIONS.register(new ResourceLocation(name), p);
		return p;
	}
	@Override public String toString() { return name; }
}
