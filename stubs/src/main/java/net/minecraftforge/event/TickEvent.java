// Stand-in for Forge's TickEvent.
package net.minecraftforge.event;

import java.util.function.BooleanSupplier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event {
	public enum Phase { START, END }
	public final Phase phase;

	public TickEvent(Phase phase) { this.phase = phase; }

	public static class PlayerTickEvent extends TickEvent {
		public final Player player;
		public PlayerTickEvent(Phase phase, Player player) { super(phase); this.player = player; }
	}

	public static class ServerTickEvent extends TickEvent {
		public final BooleanSupplier haveTime;
		private final MinecraftServer server;
		public ServerTickEvent(Phase phase, BooleanSupplier haveTime, MinecraftServer server) { super(phase); this.haveTime = haveTime; this.server = server; }
		public MinecraftServer getServer() { return server; }
	}
}
