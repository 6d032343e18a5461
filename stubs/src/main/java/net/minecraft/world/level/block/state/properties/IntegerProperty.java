// Stand-in for Minecraft's IntegerProperty.
package net.minecraft.world.level.block.state.properties;

import com.google.common.collect.*;

public class IntegerProperty extends Property<Integer> {
	protected IntegerProperty(String name, int min, int max) { super(name, Integer.class, ContiguousSet.create(Range.closed(min, max), DiscreteDomain.integers())); }
	/**
	 * A negative min, or a max equal to min, passes here; Minecraft rejects both.
	 */
	public static IntegerProperty m_61631_(String name, int min, int max) { return new IntegerProperty(name, min, max); }
}
