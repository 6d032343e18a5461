// Stand-in for Minecraft's BlockItem.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Properties properties) { super(properties); this.block = block; f_41373_.put(block, this); }
	@Override public String m_5524_() { return descriptionId("block", ForgeRegistries.BLOCKS.getKey(block)); }
	@Override public InteractionResult m_6225_(UseOnContext use) {
		BlockPlaceContext c = new BlockPlaceContext(use);
		BlockState state;
		if (!c.m_7059_() || (state = block.m_5573_(c)) == null || !c.m_43725_().m_7731_(c.m_8083_(), state, 11)) return InteractionResult.FAIL;
		// One item is used up even for creative players, whom the real place spares, and no sound
		// is played.
		c.m_43722_().m_41774_(1);
		return InteractionResult.m_19078_(c.m_43725_().m_5776_());
	}
}
