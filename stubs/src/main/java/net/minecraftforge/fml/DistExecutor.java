// Stand-in for Forge's DistExecutor.
package net.minecraftforge.fml;

import net.minecraftforge.api.distmarker.Dist;

public final class DistExecutor {
	/**
	 * Only Dist.CLIENT runs, whatever the side, while Forge compares dist with the running one.
	 */
	public static void unsafeRunWhenOn(Dist dist, java.util.function.Supplier<Runnable> toRun) { if (dist == Dist.CLIENT) toRun.get().run(); }
}
