// Stand-in for Forge's ItemTooltipEvent.
package net.minecraftforge.event.entity.player;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;

public class ItemTooltipEvent extends PlayerEvent {
	private final ItemStack itemStack;
	private final List<Component> toolTip;

	/**
	 * The flags argument is dropped, while Forge's event returns it from getFlags().
	 */
	public ItemTooltipEvent(ItemStack itemStack, net.minecraft.world.entity.player.Player player, List<Component> toolTip, TooltipFlag flags) { super(player); this.itemStack = itemStack; this.toolTip = toolTip; }
	public ItemStack getItemStack() { return itemStack; }
	public List<Component> getToolTip() { return toolTip; }
}
