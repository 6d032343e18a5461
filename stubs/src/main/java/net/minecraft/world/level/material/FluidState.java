// Stand-in for Minecraft's FluidState (one state per fluid).
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public class FluidState {
	private final Fluid fluid;

	FluidState(Fluid fluid) { this.fluid = fluid; }
	public Fluid m_76152_() { return fluid; }
	public boolean m_205070_(TagKey<Fluid> tag) { return fluid.m_205067_(tag); }
	public boolean m_76178_() { return fluid == Fluids.f_76191_; }
}
