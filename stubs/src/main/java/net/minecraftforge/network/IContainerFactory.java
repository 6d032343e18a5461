// Stand-in for Forge's IContainerFactory.
package net.minecraftforge.network;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public interface IContainerFactory<T extends AbstractContainerMenu> extends MenuType.MenuSupplier<T> {
	T create(int id, Inventory inventory, net.minecraft.network.FriendlyByteBuf extra);
	default T create(int id, Inventory inventory) { return create(id, inventory, null); }
}
