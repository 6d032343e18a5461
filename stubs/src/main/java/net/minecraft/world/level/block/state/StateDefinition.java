// Stand-in for Minecraft's StateDefinition: every combination of the declared properties (ordered by name; the last varies fastest).
package net.minecraft.world.level.block.state;

import com.google.common.collect.*;
import java.util.*;
import net.minecraft.world.level.block.state.properties.*;

public class StateDefinition<O, S extends StateHolder<O, S>> {
	private final ImmutableList<S> states;

	public interface Factory<O, S> { S create(O owner, ImmutableMap<Property<?>, Comparable<?>> values); }

	private StateDefinition(O owner, Collection<Property<?>> properties, Factory<O, S> factory) {
		List<Map<Property<?>, Comparable<?>>> combos = List.of(Map.of());
		for (var p : properties) {
			List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
			for (var m : combos) for (var v : p.m_6908_()) { var n = new LinkedHashMap<>(m); n.put(p, v); next.add(n); }
			combos = next;
		}
		Map<Map<Property<?>, Comparable<?>>, S> table = new HashMap<>();
		var list = ImmutableList.<S>builder();
		for (var m : combos) { S s = factory.create(owner, ImmutableMap.copyOf(m)); s.table = table; table.put(m, s); list.add(s); }
		states = list.build();
	}
	public ImmutableList<S> m_61056_() { return states; }
	public S m_61090_() { return states.get(0); }

	public static class Builder<O, S extends StateHolder<O, S>> {
		private final O owner;
		private final Map<String, Property<?>> properties = new TreeMap<>();

		public Builder(O owner) { this.owner = owner; }
		/**
		 * A second property with the same name silently replaces the first here; Minecraft rejects
		 * duplicate or badly formed names and properties with fewer than two values.
		 */
		public Builder<O, S> m_61104_(Property<?>... ps) { for (var p : ps) properties.put(p.name, p); return this; }
		public StateDefinition<O, S> m_61101_(Factory<O, S> factory) { return new StateDefinition<>(owner, properties.values(), factory); }
	}
}
