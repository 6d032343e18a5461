// Stand-in for Minecraft's AgeableMob.
package net.minecraft.world.entity;

import net.minecraft.world.level.*;

public class AgeableMob extends Mob {
	private int age;
	public AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }
	@Override public boolean m_6162_() { return age < 0; }
	public void setBaby(boolean baby) { age = baby ? -24000 : 0; }
	@Override public void tick() { super.tick(); if (age != 0) age -= Integer.signum(age); }
}
