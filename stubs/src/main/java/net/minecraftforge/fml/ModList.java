// Stand-in for Forge's ModList.
package net.minecraftforge.fml;

import java.util.*;

public class ModList {
	private static final ModList INSTANCE = new ModList();
	/**
	 * Only minecraft and forge count as loaded until addMod, which Forge lacks, adds more.
	 */
	private final Set<String> mods = new LinkedHashSet<>(Set.of("minecraft", "forge"));

	public static ModList get() { return INSTANCE; }
	public boolean isLoaded(String modId) { return mods.contains(modId); }
	public void addMod(String modId) { mods.add(modId); }
}
