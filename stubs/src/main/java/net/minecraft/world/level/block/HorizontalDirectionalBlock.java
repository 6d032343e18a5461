// Stand-in for Minecraft's HorizontalDirectionalBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.level.block.state.properties.*;

public abstract class HorizontalDirectionalBlock extends Block {
	public static final DirectionProperty f_54117_ = DirectionProperty.m_61549_("facing", d -> d != Direction.UP && d != Direction.DOWN);
	protected HorizontalDirectionalBlock(Properties properties) { super(properties); }
}
