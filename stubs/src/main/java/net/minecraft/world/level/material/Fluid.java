// Stand-in for Minecraft's Fluid.
package net.minecraft.world.level.material;

import net.minecraft.tags.*;
import net.minecraftforge.registries.*;
import standin.*;

public class Fluid {
	private final FluidState state = new FluidState(this);
	public FluidState m_76145_() { return state; }
	public boolean m_205067_(TagKey<Fluid> tag) { return Tags.contains(tag, ForgeRegistries.FLUIDS.getKey(this)); }
}
