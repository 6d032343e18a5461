// Stand-in for Minecraft's BlockBehaviour (block defaults, properties and the state base).
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableMap;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
	protected final Properties f_60439_;

	protected BlockBehaviour(Properties properties) { f_60439_ = properties; }
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.PASS; }
	public BlockState m_6843_(BlockState state, Rotation rotation) { return state; }
	public BlockState m_6943_(BlockState state, Mirror mirror) { return state; }
	public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

	public static class Properties {
		public float destroyTime, explosionResistance;
		public boolean canOcclude = true;

		public static Properties m_284310_() { return new Properties(); }
		public static Properties m_60926_(BlockBehaviour block) { Properties o = block.f_60439_, p = m_284310_().m_60913_(o.destroyTime, o.explosionResistance); p.canOcclude = o.canOcclude; return p; }
		public Properties m_60913_(float destroyTime, float resistance) { this.destroyTime = destroyTime; explosionResistance = resistance; return this; }
		public Properties m_60955_() { canOcclude = false; return this; }
	}

	public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
		protected BlockStateBase(Block owner, ImmutableMap<Property<?>, Comparable<?>> values) { super(owner, values); }
		public Block m_60734_() { return f_61112_; }
		public boolean m_60713_(Block block) { return f_61112_ == block; }
		public boolean m_60795_() { return f_61112_ == Blocks.AIR; }
		public BlockState m_60717_(Rotation rotation) { return f_61112_.m_6843_((BlockState) this, rotation); }
		public FluidState m_60819_() { return (f_61112_ instanceof LiquidBlock l ? l.fluid : Fluids.f_76191_).m_76145_(); }
	}
}
