// Stand-in for Minecraft's LivingEntity: attributes, health, effects, equipment and the lethal hurt path.
package net.minecraft.world.entity;

import static net.minecraft.world.effect.MobEffects.*;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;
import java.util.*;
import net.minecraft.advancements.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.stats.*;
import net.minecraft.tags.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.registries.*;

public abstract class LivingEntity extends Entity {
	private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
	private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private float health;
	private int deathTime;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		attribute(f_22276_, type.health);
		attribute(f_22278_, f_22279_, f_22284_, f_22285_);
		attribute(ForgeMod.SWIM_SPEED);
		attribute(ForgeMod.STEP_HEIGHT_ADDITION);
		health = m_21233_();
	}
	protected void attribute(Attribute a, double base) { attributes.put(a, new AttributeInstance(a)); m_21051_(a).m_22100_(base); }
	protected void attribute(Attribute... as) { for (var a : as) attributes.put(a, new AttributeInstance(a)); }
	protected void attribute(RegistryObject<Attribute> a) { if (a.isPresent()) attribute(a.get()); }
	public AttributeInstance m_21051_(Attribute a) { return attributes.get(a); }
	public double m_21133_(Attribute a) { return attributes.get(a).m_22135_(); }
	public float m_21233_() { return (float) m_21133_(f_22276_); }
	public float m_21223_() { return health; }
	public void m_21153_(float h) { health = Math.max(0, Math.min(h, m_21233_())); }
	public void heal(float amount) { if (health > 0) m_21153_(health + amount); }
	@Override public boolean m_6084_() { return super.m_6084_() && health > 0; }
	public boolean m_6162_() { return false; }

	public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
	public ItemStack m_21205_() { return getItemBySlot(EquipmentSlot.MAINHAND); }
	public ItemStack m_21206_() { return getItemBySlot(EquipmentSlot.OFFHAND); }

	public boolean m_7301_(MobEffectInstance e) {
		var event = new MobEffectEvent.Applicable(this, e);
		MinecraftForge.EVENT_BUS.post(event);
		if (event.getResult() != Event.Result.DEFAULT) return event.getResult() == Event.Result.ALLOW;
		return !m_6095_().undead || e.m_19544_() != f_19605_ && e.m_19544_() != f_19614_;
	}
	public boolean m_7292_(MobEffectInstance e) { return m_147207_(e, null); }
	public boolean m_147207_(MobEffectInstance e, Entity source) { return addEffect(e, source); }
	/**
	 * Posts no MobEffectEvent.Added and runs no on-added hook, unlike Minecraft's addEffect.
	 */
	public boolean addEffect(MobEffectInstance e, Entity source) {
		if (!m_7301_(e)) return false;
		var old = effects.putIfAbsent(e.m_19544_(), e);
		return old == null || old.update(e);
	}
	public boolean m_21023_(MobEffect e) { return effects.containsKey(e); }
	public MobEffectInstance getEffect(MobEffect e) { return effects.get(e); }
	public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }
	public boolean removeEffect(MobEffect e) { return effects.remove(e) != null; }
	public boolean m_21219_() { if (level.f_46443_ || effects.isEmpty()) return false; effects.clear(); return true; }

	/**
	 * Subtracts the raw amount with no armour, resistance or hurt cooldown, and posts no Forge
	 * attack, hurt or death events. It never calls die, so when the totem check fails, health just
	 * stays at 0.
	 */
	public boolean m_6469_(DamageSource source, float amount) {
		if (isInvulnerableTo(source) || level.f_46443_ || health <= 0) return false;
		m_21153_(health - amount);
		if (health <= 0) checkTotemDeathProtection(source);
		return true;
	}
	/**
	 * Unlike Forge, no LivingUseTotemEvent is posted before the totem is used up.
	 */
	private boolean checkTotemDeathProtection(DamageSource source) {
		if (source.m_269533_(DamageTypeTags.f_268738_)) return false;
		ItemStack totem = null;
		for (var hand : List.of(EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND)) {
			var held = getItemBySlot(hand);
			if (held.m_150930_(Items.f_42747_)) { totem = held.m_41777_(); held.m_41774_(1); break; }
		}
		if (totem == null) return false;
		if (this instanceof ServerPlayer p) {
			p.m_36246_(Stats.f_12982_.m_12902_(Items.f_42747_));
			CriteriaTriggers.f_10551_.m_74431_(p, totem);
		}
		m_21153_(1);
		m_21219_();
		m_7292_(new MobEffectInstance(f_19605_, 900, 1));
		m_7292_(new MobEffectInstance(f_19617_, 100, 1));
		m_7292_(new MobEffectInstance(f_19607_, 800, 0));
		level.m_7605_(this, (byte) 35);
		return true;
	}

	/**
	 * Samples points along the line from eye to eye and treats any block that is not air or liquid
	 * as blocking. Minecraft instead ray-casts against collision shapes, so blocks with no
	 * collision, such as grass, don't block there.
	 */
	public boolean m_142582_(Entity e) {
		if (e.m_9236_() != level) return false;
		double ay = m_20188_(), dx = e.m_20185_() - x, dy = e.m_20188_() - ay, dz = e.m_20189_() - z, dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
		if (dist > 128) return false;
		for (int i = 0, n = (int) Math.ceil(dist * 8); i <= n; i++) {
			double t = n == 0 ? 0 : (double) i / n;
			Block b = level.m_8055_(BlockPos.m_274561_(x + dx * t, ay + dy * t, z + dz * t)).m_60734_();
			if (b != Blocks.AIR && !(b instanceof LiquidBlock)) return false;
		}
		return true;
	}

	@Override public void tick() {
		super.tick();
		if (health <= 0) { if (++deathTime >= 20 && !(this instanceof Player)) discard(); return; }
		if (level.f_46443_) return;
		if (!m_204029_(FluidTags.f_13131_)) m_20301_(Math.min(m_20146_() + 4, m_6062_()));
		else if (m_20146_() - 1 <= -20) { m_20301_(0); m_6469_(new DamageSource(DamageTypes.DROWN), 2); }
		else m_20301_(m_20146_() - 1);
		for (var e : List.copyOf(effects.values())) if (!e.tick(this) && effects.get(e.m_19544_()) == e) effects.remove(e.m_19544_());
	}
}
