// Stand-in for Minecraft's Villager.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class Villager extends AgeableMob {
	private VillagerData data = new VillagerData(VillagerProfession.NONE, 1);
	public Villager(EntityType<? extends Villager> type, Level level) { super(type, level); }
	public VillagerData m_7141_() { return data; }
	public void setVillagerData(VillagerData data) { this.data = data; }
}
