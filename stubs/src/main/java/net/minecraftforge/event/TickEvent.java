// Stand-in for Forge's TickEvent.
package net.minecraftforge.event;

import net.minecraft.server.MinecraftServer;

/**
 * Only the phase is kept, while Forge's TickEvent also carries type and side.
 */
public class TickEvent extends net.minecraftforge.eventbus.api.Event {
	public enum Phase { START, END }
	public final Phase phase;

	public TickEvent(Phase phase) { this.phase = phase; }

	public static class PlayerTickEvent extends TickEvent {
		public final net.minecraft.world.entity.player.Player player;
		public PlayerTickEvent(Phase phase, net.minecraft.world.entity.player.Player player) { super(phase); this.player = player; }
	}

	public static class ServerTickEvent extends TickEvent {
		private final MinecraftServer server;
		/**
		 * haveTime is dropped, while Forge keeps it for haveTime().
		 */
		public ServerTickEvent(Phase phase, java.util.function.BooleanSupplier haveTime, MinecraftServer server) { super(phase); this.server = server; }
		public MinecraftServer getServer() { return server; }
	}
}
