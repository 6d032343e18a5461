// Stand-in for Minecraft's BlockPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;

public class BlockPlaceContext extends UseOnContext {
	private final BlockPos relativePos;
	private final boolean replaceClicked;

	public BlockPlaceContext(UseOnContext c) {
		super(c.level, c.player, c.hand, c.itemStack, c.hitResult);
		relativePos = hitResult.m_82425_().m_121945_(hitResult.m_82434_());
		replaceClicked = free(hitResult.m_82425_());
	}
	/**
	 * Only air counts as replaceable here; Minecraft asks each block state whether it can be
	 * replaced.
	 */
	private boolean free(BlockPos pos) { return level.m_8055_(pos).m_60734_() == Blocks.AIR; }
	@Override public BlockPos m_8083_() { return replaceClicked ? super.m_8083_() : relativePos; }
	public boolean m_7059_() { return replaceClicked || free(m_8083_()); }
}
