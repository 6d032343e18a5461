// Stand-in for Minecraft's FluidState (one state per fluid).
package net.minecraft.world.level.material;

import net.minecraft.tags.*;

public class FluidState {
	private final Fluid fluid;
	FluidState(Fluid fluid) { this.fluid = fluid; }
	public boolean m_205070_(TagKey<Fluid> tag) { return fluid.m_205067_(tag); }
}
