// Stand-in for Minecraft's DirectionProperty.
package net.minecraft.world.level.block.state.properties;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.Direction;

public class DirectionProperty extends Property<Direction> {
	private final List<Direction> values;

	protected DirectionProperty(String name, Predicate<Direction> filter) { super(name, Direction.class); values = Arrays.stream(Direction.values()).filter(filter).toList(); }
	public static DirectionProperty m_61549_(String name, Predicate<Direction> filter) { return new DirectionProperty(name, filter); }
	public Collection<Direction> m_6908_() { return values; }
}
