// Stand-in for Minecraft's MobEffectInstance (duration -1 = infinite).
package net.minecraft.world.effect;

import net.minecraft.world.entity.*;

public class MobEffectInstance {
	private final MobEffect effect;
	private int duration, amplifier;
	private boolean ambient, visible, showIcon;

	public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }
	public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true, true); }
	public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
		this.effect = effect; this.duration = duration; this.amplifier = amplifier; this.ambient = ambient; this.visible = visible; this.showIcon = showIcon;
	}
	public MobEffect m_19544_() { return effect; }
	public int m_19557_() { return duration; }
	public int m_19564_() { return amplifier; }
	public boolean m_19571_() { return ambient; }
	public boolean m_19572_() { return visible; }
	public boolean m_19575_() { return showIcon; }
	public boolean m_267577_() { return duration == -1; }

	/**
	 * When a stronger effect replaces this one, the old amplifier and duration are lost; Minecraft
	 * keeps them as a hidden effect that resumes when the stronger one ends.
	 */
	public boolean update(MobEffectInstance o) {
		boolean c = o.amplifier > amplifier || o.amplifier == amplifier && !m_267577_() && (o.m_267577_() || duration < o.duration);
		if (c) { amplifier = o.amplifier; duration = o.duration; }
		if (!o.ambient && ambient || c) { ambient = o.ambient; c = true; }
		c |= o.visible != visible || o.showIcon != showIcon;
		visible = o.visible;
		showIcon = o.showIcon;
		return c;
	}
	public boolean tick(LivingEntity e) {
		if (duration == 0) return false;
		if (effect.m_6584_(duration, amplifier)) effect.m_6742_(e, amplifier);
		if (duration > 0) duration--;
		return duration != 0;
	}
	@Override public String toString() { return effect + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
