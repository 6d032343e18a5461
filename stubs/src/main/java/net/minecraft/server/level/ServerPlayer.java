// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.player.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.player.*;
import standin.*;

public class ServerPlayer extends Player {
	public final MinecraftServer server;
	private int containerCounter;

	public ServerPlayer(MinecraftServer server, ServerLevel level, String name, UUID uuid) { super(level, name, uuid); this.server = server; }
	public ServerLevel serverLevel() { return (ServerLevel) level; }
	public int nextContainerCounter() { return containerCounter = containerCounter % 100 + 1; }
	@Override public void m_6915_() { var client = Game.client(this); if (client != null) client.clientSideCloseContainer(); m_9230_(); }
	@Override public void tick() { super.tick(); f_36096_.m_38946_(); }
	/**
	 * Ignores xRot, while Minecraft's teleportTo also sets the pitch.
	 */
	public void teleportTo(ServerLevel to, double x, double y, double z, float yRot, float xRot) {
		var from = serverLevel(); m_6034_(x, y, z); m_146922_(yRot);
		if (from != to) { from.removeEntity(this); level = to; to.addFreshEntity(this); MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from.m_46472_(), to.m_46472_())); }
	}
	public void m_9230_() { f_36096_.m_6877_(this); f_36096_ = containerMenu = f_36095_; }
}
