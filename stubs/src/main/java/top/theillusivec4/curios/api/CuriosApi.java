// Stand-in for Curios' CuriosApi.
package top.theillusivec4.curios.api;

import java.util.Optional;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {
	public static Optional<ICuriosItemHandler> getCuriosInventory(net.minecraft.world.entity.LivingEntity entity) { return Optional.ofNullable(standin.Curios.handler(entity)); }
}
