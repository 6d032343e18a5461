// Stand-in for Minecraft's VillagerData (profession and level; no biome type).
package net.minecraft.world.entity.npc;

public record VillagerData(VillagerProfession profession, int level) {
	public VillagerProfession m_35571_() { return profession; }
}
