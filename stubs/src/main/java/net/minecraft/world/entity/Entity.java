// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.tags.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
	private final EntityType<?> type;
	protected Level level;
	private UUID uuid = UUID.randomUUID();
	protected double x, y, z;
	private float yRot;
	private Vec3 motion = new Vec3(0, 0, 0);
	public boolean f_19864_;
	private boolean removed, shiftKeyDown;
	private int air = 300;
	public int tickCount;
	public float fallDistance;
	protected final RandomSource random = RandomSource.m_216327_();

	public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }
	public EntityType<?> m_6095_() { return type; }
	public Level m_9236_() { return level; }
	public UUID m_20148_() { return uuid; }
	public void setUUID(UUID id) { uuid = id; }
	public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	public double m_20185_() { return x; }
	public double m_20186_() { return y; }
	public double m_20189_() { return z; }
	public double m_20188_() { return y + eyeHeight(); }
	protected float eyeHeight() { return type.height * .85F; }
	public void m_146922_(float yRot) { this.yRot = yRot; }
	public Direction m_6350_() { return new Direction[] {Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST}[(int) Math.floor(yRot / 90.0 + .5) & 3]; }
	public Vec3 m_20182_() { return new Vec3(x, y, z); }
	public AABB m_20191_() { double w = type.width / 2.0; return new AABB(x - w, y, z - w, x + w, y + type.height, z + w); }
	public Vec3 m_20184_() { return motion; }
	public void m_20256_(Vec3 v) { motion = v; }
	public double m_20280_(Entity e) { double dx = x - e.x, dy = y - e.y, dz = z - e.z; return dx * dx + dy * dy + dz * dz; }
	public boolean m_6084_() { return !removed; }
	public boolean isRemoved() { return removed; }
	public void discard() { removed = true; level.removeEntity(this); }
	/**
	 * Only removal counts here; Minecraft's version also checks the invulnerable flag and fire
	 * immunity.
	 */
	public boolean isInvulnerableTo(DamageSource s) { return removed; }
	public boolean m_5833_() { return false; }
	public boolean m_6144_() { return shiftKeyDown; }
	public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
	public int m_6062_() { return 300; }
	public int m_20146_() { return air; }
	public void m_20301_(int air) { this.air = air; }
	public boolean m_204029_(TagKey<Fluid> tag) { return level.m_6425_(BlockPos.m_274561_(x, m_20188_() - .11, z)).m_205070_(tag); }
	public RandomSource m_217043_() { return random; }
	public void tick() { tickCount++; }
}
