// Stand-in for Minecraft's Direction.
package net.minecraft.core;

import java.util.*;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

	public static final List<Direction> HORIZONTAL = List.of(NORTH, EAST, SOUTH, WEST);
	final int dx, dy, dz;

	Direction(int dx, int dy, int dz) { this.dx = dx; this.dy = dy; this.dz = dz; }
	public Direction m_122424_() { return values()[ordinal() ^ 1]; }
	/**
	 * Up and down come back unchanged; Minecraft throws for them.
	 */
	public Direction m_122427_() { return dy != 0 ? this : HORIZONTAL.get((HORIZONTAL.indexOf(this) + 1) % 4); }
	@Override public String m_7912_() { return name().toLowerCase(Locale.ROOT); }
	@Override public String toString() { return m_7912_(); }
}
