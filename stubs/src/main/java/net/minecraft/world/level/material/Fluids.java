// Stand-in for Minecraft's Fluids: empty, water and flowing water under minecraft: ids, in the minecraft:water fluid tag.
package net.minecraft.world.level.material;

import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Tags;

public final class Fluids {
	public static final Fluid f_76191_ = reg("empty"), f_76192_ = reg("flowing_water"), f_76193_ = reg("water");

	static { Tags.put(Registries.FLUID, new ResourceLocation("water"), List.of(new ResourceLocation("water"), new ResourceLocation("flowing_water"))); }
	private Fluids() {}
	private static Fluid reg(String id) { Fluid f = new Fluid(); ForgeRegistries.FLUIDS.register(new ResourceLocation(id), f); return f; }
}
