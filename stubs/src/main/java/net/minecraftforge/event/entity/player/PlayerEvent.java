// Stand-in for Forge's PlayerEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
	public PlayerEvent(Player player) { super(player); }
	@Override public Player getEntity() { return (Player) super.getEntity(); }

	public static class PlayerLoggedInEvent extends PlayerEvent { public PlayerLoggedInEvent(Player player) { super(player); } }
	public static class PlayerLoggedOutEvent extends PlayerEvent { public PlayerLoggedOutEvent(Player player) { super(player); } }
	public static class PlayerRespawnEvent extends PlayerEvent {
		public final boolean endConquered;
		public PlayerRespawnEvent(Player player, boolean endConquered) { super(player); this.endConquered = endConquered; }
	}
	public static class PlayerChangedDimensionEvent extends PlayerEvent {
		public final ResourceKey<Level> from, to;
		public PlayerChangedDimensionEvent(Player player, ResourceKey<Level> from, ResourceKey<Level> to) { super(player); this.from = from; this.to = to; }
	}
	public static class ItemCraftedEvent extends PlayerEvent {
		public final ItemStack crafting;
		public final Container inventory;
		public ItemCraftedEvent(Player player, ItemStack crafting, Container inventory) { super(player); this.crafting = crafting; this.inventory = inventory; }
	}
}
