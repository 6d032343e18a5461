/*
 * Handles player logout and server shutdown on the Forge bus. It calls m_9230_ on a logging-out
 * player and m_6915_ on each online player at shutdown, but only for players whose f_36096_ is a
 * JewelerBenchMenu.
 */
package net.solmetor.jewelcraft.menu;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "jewelcraft", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class JewelerBenchLifecycle {
	@SubscribeEvent
	public static void loggingOut(PlayerEvent.PlayerLoggedOutEvent event) {
		// Non-server players, and players with any other menu, are left untouched.
		if (event.getEntity() instanceof ServerPlayer player && player.f_36096_ instanceof JewelerBenchMenu) {
			player.m_9230_();
		}
	}

	@SubscribeEvent
	public static void stopping(ServerStoppingEvent event) {
		// Every player in the server's player list is checked.
		for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
			if (player.f_36096_ instanceof JewelerBenchMenu) {
				player.m_6915_();
			}
		}
	}

	private JewelerBenchLifecycle() {
	}
}
