// Stand-in for Minecraft's StemBlock: age 0..7, grows like a crop (no fruit is placed).
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class StemBlock extends Block {
	public static final IntegerProperty f_57013_ = IntegerProperty.m_61631_("age", 0, 7);
	public StemBlock(Properties properties) { super(properties); }
	@Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.m_61104_(f_57013_); }
	@Override public void m_213898_(BlockState s, ServerLevel level, BlockPos pos, RandomSource random) { CropBlock.grow(s, level, pos, random, f_57013_); }
}
