// Stand-in for Curios' CuriosApi.
package top.theillusivec4.curios.api;

import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {
	public static LazyOptional<ICuriosItemHandler> getCuriosInventory(net.minecraft.world.entity.LivingEntity entity) { ICuriosItemHandler handler = standin.Curios.handler(entity); return LazyOptional.of(handler == null ? null : () -> handler); }
}
