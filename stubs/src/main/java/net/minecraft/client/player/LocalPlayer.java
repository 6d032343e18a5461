// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import standin.Game;

public class LocalPlayer extends Player {
	public LocalPlayer(ClientLevel level, String name, UUID uuid) { super(level, name, uuid); }

	public void closeContainer() {
		ServerPlayer server = Game.server(this);
		// Closes the server menu directly; Minecraft sends a close packet.
		if (server != null && server.f_36096_ != server.f_36095_ && server.f_36096_.f_38840_ == f_36096_.f_38840_) server.m_9230_();
		clientSideCloseContainer();
	}

	public void clientSideCloseContainer() {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ == this) mc.setScreen(null);
		f_36096_ = containerMenu = f_36095_;
	}
}
