// Stand-in for Minecraft's AttributeInstance: base + additions, then base multipliers, then total multipliers, clamped.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public class AttributeInstance {
	private final Attribute attribute;
	private double base;
	private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
	private final Set<UUID> permanent = new HashSet<>();

	public AttributeInstance(Attribute attribute) { this.attribute = attribute; base = attribute.m_22082_(); }
	public Attribute m_22099_() { return attribute; }
	public double m_22115_() { return base; }
	public void m_22100_(double value) { base = value; }
	public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }
	public Collection<AttributeModifier> m_22122_() { return Collections.unmodifiableCollection(modifiers.values()); }
	public Set<AttributeModifier> m_22157_() { Set<AttributeModifier> s = new HashSet<>(); permanent.forEach(id -> s.add(modifiers.get(id))); return s; }
	public void m_22118_(AttributeModifier m) { if (modifiers.putIfAbsent(m.id(), m) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!"); }
	public void m_22125_(AttributeModifier m) { m_22118_(m); permanent.add(m.id()); }
	public void m_22120_(UUID id) { modifiers.remove(id); permanent.remove(id); }
	public double m_22135_() {
		double b = base;
		for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADDITION) b += m.amount();
		double v = b;
		for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.MULTIPLY_BASE) v += b * m.amount();
		for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.MULTIPLY_TOTAL) v *= 1 + m.amount();
		return attribute.m_6740_(v);
	}
}
