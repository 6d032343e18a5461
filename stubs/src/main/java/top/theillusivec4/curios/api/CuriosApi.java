// Stand-in for Curios' CuriosApi.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {
	/** The entity's curios inventory; present for players (the entities the slot types apply to). */
	public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) { ICuriosItemHandler h = standin.Curios.handler(entity); return h == null ? LazyOptional.empty() : LazyOptional.of(() -> h); }
}
