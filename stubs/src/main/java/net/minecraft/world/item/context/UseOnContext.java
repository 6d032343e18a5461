// Stand-in for Minecraft's UseOnContext.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
	final Level level;
	final Player player;
	final InteractionHand hand;
	final ItemStack itemStack;
	final BlockHitResult hitResult;

	public UseOnContext(Level level, Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) { this.level = level; this.player = player; this.hand = hand; this.itemStack = itemStack; this.hitResult = hitResult; }
	public BlockPos m_8083_() { return hitResult.m_82425_(); }
	public ItemStack m_43722_() { return itemStack; }
	public Level m_43725_() { return level; }
	public Direction m_8125_() { return player == null ? Direction.NORTH : player.m_6350_(); }
}
