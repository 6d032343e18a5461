// Stand-in for Forge's BlockEvent.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.*;

public class BlockEvent extends Event {
	private final Level level;
	private final BlockPos pos;
	private final BlockState state;

	public BlockEvent(Level level, BlockPos pos, BlockState state) { this.level = level; this.pos = pos; this.state = state; }
	public Level getLevel() { return level; }
	public BlockPos getPos() { return pos; }
	public BlockState getState() { return state; }

	public static class CropGrowEvent extends BlockEvent {
		public CropGrowEvent(Level level, BlockPos pos, BlockState state) { super(level, pos, state); }
		public static class Pre extends CropGrowEvent { public Pre(Level level, BlockPos pos, BlockState state) { super(level, pos, state); } }
	}

	@Cancelable
	public static class FarmlandTrampleEvent extends BlockEvent {
		private final Entity entity;

		/**
		 * fallDistance is dropped, while Forge's event returns it from getFallDistance().
		 */
		public FarmlandTrampleEvent(Level level, BlockPos pos, BlockState state, float fallDistance, Entity entity) { super(level, pos, state); this.entity = entity; }
		public Entity getEntity() { return entity; }
	}
}
