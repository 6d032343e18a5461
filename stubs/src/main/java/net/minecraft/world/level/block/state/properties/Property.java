// Stand-in for Minecraft's Property (a named block state property with its possible values).
package net.minecraft.world.level.block.state.properties;

import java.util.*;

/**
 * Equality is by identity here; Minecraft compares class and name.
 */
public abstract class Property<T extends Comparable<T>> {
	public final String name;
	public final Class<T> type;
	private final Collection<T> values;
	protected Property(String name, Class<T> type, Collection<T> values) { this.name = name; this.type = type; this.values = values; }
	public Collection<T> m_6908_() { return values; }
	@Override public String toString() { return name; }
}
