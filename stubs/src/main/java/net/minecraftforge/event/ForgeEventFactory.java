// Stand-in for Forge's ForgeEventFactory.
package net.minecraftforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;

public final class ForgeEventFactory {
	public static void firePlayerCraftingEvent(Player player, ItemStack crafted, net.minecraft.world.Container craftMatrix) { net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, crafted, craftMatrix)); }
}
