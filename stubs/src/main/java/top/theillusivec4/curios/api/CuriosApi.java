// Stand-in for Curios' CuriosApi.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {
	public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) { ICuriosItemHandler h = standin.Curios.handler(entity); return h == null ? LazyOptional.empty() : LazyOptional.of(() -> h); }
}
