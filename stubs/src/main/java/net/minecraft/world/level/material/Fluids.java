// Stand-in for Minecraft's Fluids: empty, water and flowing water under minecraft: ids, in the minecraft:water fluid tag.
package net.minecraft.world.level.material;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraftforge.registries.*;
import standin.*;

public class Fluids {
	public static final Fluid f_76191_ = reg("empty"), f_76192_ = reg("flowing_water"), f_76193_ = reg("water");
	static { Tags.put(Registries.FLUID, new ResourceLocation("water"), List.of(new ResourceLocation("water"), new ResourceLocation("flowing_water"))); }
	private static Fluid reg(String id) { var f = new Fluid(); ForgeRegistries.FLUIDS.register(new ResourceLocation(id), f); return f; }
}
