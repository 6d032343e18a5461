// Stand-in for Minecraft's BlockPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
	private final BlockPos relativePos;
	protected boolean replaceClicked;

	public BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
		super(level, player, hand, stack, hit);
		relativePos = hit.m_82425_().m_121945_(hit.m_82434_());
		replaceClicked = free(hit.m_82425_());
	}
	public BlockPlaceContext(UseOnContext c) { this(c.m_43725_(), c.m_43723_(), c.m_43724_(), c.m_43722_(), c.m_43718_()); }
	private boolean free(BlockPos pos) { return m_43725_().m_8055_(pos).m_60734_() == Blocks.AIR; }
	@Override public BlockPos m_8083_() { return replaceClicked ? super.m_8083_() : relativePos; }
	public boolean m_7059_() { return replaceClicked || free(m_8083_()); }
}
