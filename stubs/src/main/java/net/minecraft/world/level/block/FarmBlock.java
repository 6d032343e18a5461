// Stand-in for Minecraft's FarmBlock: moisture 0..7; trampled to dirt unless Forge's FarmlandTrampleEvent is cancelled.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.level.*;

public class FarmBlock extends Block {
	public static final IntegerProperty f_53243_ = IntegerProperty.m_61631_("moisture", 0, 7);
	public FarmBlock(Properties properties) { super(properties); }
	@Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.m_61104_(f_53243_); }
	public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fall) {
		var dirt = Blocks.DIRT.m_49966_();
		// Skips Minecraft's mob-griefing and entity-size checks and the fall damage it applies
		// after the trample test.
		if (!level.f_46443_ && entity instanceof LivingEntity && level.f_46441_.m_188501_() < fall - 0.5F
				&& !MinecraftForge.EVENT_BUS.post(new BlockEvent.FarmlandTrampleEvent(level, pos, dirt, fall, entity))) level.m_46597_(pos, dirt);
	}
}
