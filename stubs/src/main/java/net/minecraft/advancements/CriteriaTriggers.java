// Stand-in for Minecraft's CriteriaTriggers.
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.*;

/**
 * Only two of Minecraft's many triggers.
 */
public final class CriteriaTriggers {
	public static final UsedTotemTrigger f_10551_ = new UsedTotemTrigger();
	public static final RecipeCraftedTrigger f_279543_ = new RecipeCraftedTrigger();
	private CriteriaTriggers() {}
}
