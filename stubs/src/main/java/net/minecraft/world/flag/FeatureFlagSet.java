// Stand-in for Minecraft's FeatureFlagSet.
package net.minecraft.world.flag;

import java.util.Set;

public final class FeatureFlagSet {
	private final Set<String> flags;

	public FeatureFlagSet(Set<String> flags) { this.flags = Set.copyOf(flags); }
	public boolean contains(String flag) { return flags.contains(flag); }
	@Override public boolean equals(Object o) { return o instanceof FeatureFlagSet f && f.flags.equals(flags); }
	@Override public int hashCode() { return flags.hashCode(); }
	@Override public String toString() { return flags.toString(); }
}
