// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and the host use, registered under minecraft: ids.
package net.minecraft.world.level.block;

import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.BlockBehaviour.*;
import net.minecraft.world.level.material.*;
import net.minecraftforge.registries.*;

public interface Blocks {
	/**
	 * Air and crafting table are plain Blocks here.
	 */
	Block AIR = reg("air", new Block(p())), DIRT = reg("dirt", new Block(p())), FARMLAND = reg("farmland", new FarmBlock(p())),
		WATER = reg("water", new LiquidBlock(Fluids.f_76193_, p())), WHEAT = reg("wheat", new CropBlock(p())),
		PUMPKIN_STEM = reg("pumpkin_stem", new StemBlock(p())), f_50091_ = reg("crafting_table", new Block(p()));
	private static Properties p() { return Properties.m_284310_(); }
	private static Block reg(String id, Block b) { ForgeRegistries.BLOCKS.register(new ResourceLocation(id), b); return b; }
}
