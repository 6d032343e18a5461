// Stand-in for Forge's FMLJavaModLoadingContext.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
	private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();
	private IEventBus modBus = new net.minecraftforge.eventbus.EventBus();

	public static FMLJavaModLoadingContext get() { return INSTANCE; }
	public IEventBus getModEventBus() { return modBus; }
	/**
	 * Forge has no such setter, and its mod bus is fixed.
	 */
	public void setModEventBus(IEventBus bus) { modBus = bus; }
}
