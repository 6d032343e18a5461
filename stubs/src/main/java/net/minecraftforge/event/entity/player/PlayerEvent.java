// Stand-in for Forge's PlayerEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class PlayerEvent extends net.minecraftforge.eventbus.api.Event {
	private final Player player;

	public PlayerEvent(Player player) { this.player = player; }
	public Player getEntity() { return player; }

	public static class PlayerLoggedInEvent extends PlayerEvent { public PlayerLoggedInEvent(Player player) { super(player); } }
	public static class PlayerLoggedOutEvent extends PlayerEvent { public PlayerLoggedOutEvent(Player player) { super(player); } }
	/**
	 * These three drop their extra arguments, while Forge keeps them behind isEndConquered(),
	 * getFrom() and getTo(), and getCrafting() and getInventory().
	 */
	public static class PlayerRespawnEvent extends PlayerEvent { public PlayerRespawnEvent(Player player, boolean endConquered) { super(player); } }
	public static class PlayerChangedDimensionEvent extends PlayerEvent { public PlayerChangedDimensionEvent(Player player, ResourceKey<Level> from, ResourceKey<Level> to) { super(player); } }
	public static class ItemCraftedEvent extends PlayerEvent { public ItemCraftedEvent(Player player, net.minecraft.world.item.ItemStack crafting, net.minecraft.world.Container inventory) { super(player); } }
}
