// Stand-in for Minecraft's StateHolder (one combination of property values of an owner).
package net.minecraft.world.level.block.state;

import com.google.common.collect.*;
import java.util.*;
import net.minecraft.world.level.block.state.properties.*;

public abstract class StateHolder<O, S> {
	protected final O f_61112_;
	private final ImmutableMap<Property<?>, Comparable<?>> values;
	Map<Map<Property<?>, Comparable<?>>, S> table;

	protected StateHolder(O owner, ImmutableMap<Property<?>, Comparable<?>> values) { f_61112_ = owner; this.values = values; }
	public <T extends Comparable<T>> T m_61143_(Property<T> p) {
		if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + f_61112_);
		return p.type.cast(values.get(p));
	}
	public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> p, V v) {
		if (!values.containsKey(p) || !p.m_6908_().contains(v)) throw new IllegalArgumentException("Cannot set property " + p + " to " + v + " on " + f_61112_);
		var m = new HashMap<>(values);
		m.put(p, v);
		return table.get(m);
	}
	/**
	 * Several values print with a comma and a space between them; Minecraft joins them with a bare
	 * comma.
	 */
	@Override public String toString() { return f_61112_ + (values.isEmpty() ? "" : values.toString()).replace('{', '[').replace('}', ']'); }
}
