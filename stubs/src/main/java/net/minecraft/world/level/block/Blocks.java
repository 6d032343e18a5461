// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and the host use, registered under minecraft: ids.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
	public static final Block AIR = reg("air", new Block(p(0))), DIRT = reg("dirt", new Block(p(0.5F))), FARMLAND = reg("farmland", new FarmBlock(p(0.6F))),
		WATER = reg("water", new LiquidBlock(Fluids.f_76193_, p(100))), WHEAT = reg("wheat", new CropBlock(p(0))),
		PUMPKIN_STEM = reg("pumpkin_stem", new StemBlock(p(0))), f_50091_ = reg("crafting_table", new Block(p(2.5F)));

	private Blocks() {}
	private static Properties p(float strength) { return Properties.m_284310_().m_60913_(strength, strength); }
	private static Block reg(String id, Block b) { ForgeRegistries.BLOCKS.register(new ResourceLocation(id), b); return b; }
}
