// Stand-in for Minecraft's ItemEntity.
package net.minecraft.world.entity.item;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class ItemEntity extends Entity {
	private ItemStack item = ItemStack.f_41583_;
	private int age, pickupDelay;
	private UUID thrower, target;
	public int lifespan = 6000;

	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) { this(EntityType.ITEM, level); m_6034_(x, y, z); item = stack; }
	public ItemStack m_32055_() { return item; }
	public int m_32059_() { return age; }
	public boolean m_32063_() { return pickupDelay > 0; }
	public void setPickUpDelay(int ticks) { pickupDelay = ticks; }
	public void setDefaultPickUpDelay() { pickupDelay = 10; }
	public void setThrower(UUID id) { thrower = id; }
	public void setTarget(UUID id) { target = id; }

	/**
	 * The item only ages and counts down its pickup delay: it does not move, merge with nearby
	 * items or fire the Forge expiry event that can extend its lifespan.
	 */
	@Override public void tick() {
		super.tick();
		if (item.m_41619_()) { discard(); return; }
		if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
		if (age != -32768) age++;
		if (!level.f_46443_ && age >= lifespan) discard();
	}
}
