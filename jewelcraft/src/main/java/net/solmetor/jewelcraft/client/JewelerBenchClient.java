/*
 * Client-only glue for the jeweler bench. At client setup it binds the bench menu type to
 * JewelerBenchScreen. Afterwards, it routes server snapshots to the bench menu the player
 * currently has open.
 */
package net.solmetor.jewelcraft.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.solmetor.jewelcraft.JewelcraftMod;
import net.solmetor.jewelcraft.init.JewelryMenus;
import net.solmetor.jewelcraft.menu.JewelerBenchMenu;
import net.solmetor.jewelcraft.network.JewelryNetwork;

@Mod.EventBusSubscriber(modid = JewelcraftMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class JewelerBenchClient {
	@SubscribeEvent
	public static void setup(FMLClientSetupEvent event) {
		// Screen registration is queued onto the main thread because mod setup events run in
		// parallel and the screen registry is not thread-safe.
		event.enqueueWork(() -> MenuScreens.m_96206_(JewelryMenus.JEWELER_BENCH.get(),
				(menu, inventory, title) -> new JewelerBenchScreen(menu, inventory, title)));
	}

	public static void receive(JewelryNetwork.Snapshot snapshot) {
		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		// Snapshots are dropped unless the open menu is a bench with the same container id, so a
		// late packet for a closed screen cannot overwrite another menu.
		if (player != null && player.f_36096_ instanceof JewelerBenchMenu menu && menu.f_38840_ == snapshot.containerId()) {
			menu.receive(snapshot);
		}
	}

	private JewelerBenchClient() {
	}
}
