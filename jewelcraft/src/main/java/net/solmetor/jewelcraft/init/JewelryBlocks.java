/*
 * Registers the single jeweler bench block under the jewelcraft namespace through a deferred
 * register.
 */
package net.solmetor.jewelcraft.init;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.solmetor.jewelcraft.block.JewelerBenchBlock;

public final class JewelryBlocks {
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "jewelcraft");
	/**
	 * Other registers read this with get() inside their own suppliers, so blocks must register
	 * first.
	 */
	public static final RegistryObject<Block> JEWELER_BENCH = REGISTRY.register("jeweler_bench", JewelerBenchBlock::new);

	private JewelryBlocks() {}
}
