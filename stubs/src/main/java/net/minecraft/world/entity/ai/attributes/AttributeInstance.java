// Stand-in for Minecraft's AttributeInstance: base + additions, then base multipliers, then total multipliers, clamped.
package net.minecraft.world.entity.ai.attributes;

import static net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.*;
import java.util.*;

public class AttributeInstance {
	private final Attribute attribute;
	private double base;
	private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

	public AttributeInstance(Attribute attribute) { this.attribute = attribute; base = attribute.m_22082_(); }
	public double m_22115_() { return base; }
	public void m_22100_(double value) { base = value; }
	public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }
	public Collection<AttributeModifier> m_22122_() { return Collections.unmodifiableCollection(modifiers.values()); }
	public void m_22118_(AttributeModifier m) { if (modifiers.putIfAbsent(m.id(), m) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!"); }
	public void m_22120_(UUID id) { modifiers.remove(id); }
	/**
	 * This recomputes the value on every call, while the real instance caches it until the base or
	 * a modifier changes.
	 */
	public double m_22135_() {
		double b = base;
		for (var m : modifiers.values()) if (m.operation() == ADDITION) b += m.amount();
		double v = b;
		for (var m : modifiers.values()) if (m.operation() == MULTIPLY_BASE) v += b * m.amount();
		for (var m : modifiers.values()) if (m.operation() == MULTIPLY_TOTAL) v *= 1 + m.amount();
		return attribute.m_6740_(v);
	}
}
