// Stand-in for Minecraft's IntegerProperty.
package net.minecraft.world.level.block.state.properties;

import com.google.common.collect.*;
import java.util.Collection;

public class IntegerProperty extends Property<Integer> {
	private final Collection<Integer> values;

	protected IntegerProperty(String name, int min, int max) { super(name, Integer.class); values = ContiguousSet.create(Range.closed(min, max), DiscreteDomain.integers()); }
	public static IntegerProperty m_61631_(String name, int min, int max) { return new IntegerProperty(name, min, max); }
	public Collection<Integer> m_6908_() { return values; }
}
