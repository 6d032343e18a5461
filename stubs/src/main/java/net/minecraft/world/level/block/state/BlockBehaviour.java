// Stand-in for Minecraft's BlockBehaviour (block defaults, properties and the state base).
package net.minecraft.world.level.block.state;

import com.google.common.collect.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;

public abstract class BlockBehaviour {
	protected BlockBehaviour(Properties properties) {}
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.PASS; }
	public BlockState m_6843_(BlockState state, Rotation rotation) { return state; }
	public BlockState m_6943_(BlockState state, Mirror mirror) { return state; }
	public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

	public static class Properties {
		public static Properties m_284310_() { return new Properties(); }
		/**
		 * Ignores its argument and returns empty properties; Minecraft's matching method copies
		 * the given block's settings.
		 */
		public static Properties m_60926_(BlockBehaviour block) { return new Properties(); }
		public Properties m_60955_() { return this; }
	}

	public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
		protected BlockStateBase(Block owner, ImmutableMap<Property<?>, Comparable<?>> values) { super(owner, values); }
		public Block m_60734_() { return f_61112_; }
		/**
		 * Only plain air counts here; in Minecraft, cave air and void air are air too.
		 */
		public boolean m_60795_() { return f_61112_ == Blocks.AIR; }
		public BlockState m_60717_(Rotation rotation) { return f_61112_.m_6843_((BlockState) this, rotation); }
		public FluidState m_60819_() { return (f_61112_ instanceof LiquidBlock l ? l.fluid : Fluids.f_76191_).m_76145_(); }
	}
}
