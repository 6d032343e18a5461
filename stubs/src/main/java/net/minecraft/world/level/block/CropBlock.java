// Stand-in for Minecraft's CropBlock: age 0..7, grows on random ticks through Forge's CropGrowEvent.Pre.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.level.*;
import net.minecraftforge.eventbus.api.Event.*;

public class CropBlock extends Block {
	public static final IntegerProperty f_52244_ = IntegerProperty.m_61631_("age", 0, 7);

	public CropBlock(Properties properties) { super(properties); }
	@Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.m_61104_(f_52244_); }
	@Override public void m_213898_(BlockState s, ServerLevel level, BlockPos pos, RandomSource random) { grow(s, level, pos, random, f_52244_); }

	static void grow(BlockState s, ServerLevel level, BlockPos pos, RandomSource random, IntegerProperty age) {
		if (s.m_61143_(age) >= 7) return;
		var soil = level.m_8055_(new BlockPos(pos.m_123341_(), pos.m_123342_() - 1, pos.m_123343_()));
		// Only the block below sets speed, with no light check or CropGrowEvent.Post; Minecraft
		// also weighs the surrounding soil and nearby crops.
		float speed = 1 + (soil.m_60734_() instanceof FarmBlock ? soil.m_61143_(FarmBlock.f_53243_) > 0 ? 3 : 1 : 0);
		var e = new BlockEvent.CropGrowEvent.Pre(level, pos, s);
		MinecraftForge.EVENT_BUS.post(e);
		if (e.getResult() == Result.ALLOW || e.getResult() == Result.DEFAULT && random.m_188503_((int) (25F / speed) + 1) == 0) level.m_7731_(pos, s.m_61124_(age, s.m_61143_(age) + 1), 2);
	}
}
