// Stand-in host: the one integrated game (server, client twins of server players), shared by the stand-in classes.
package standin;

import java.util.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public final class Game {
	public static MinecraftServer server;
	private static final Map<Player, Player> TWINS = new HashMap<>();

	private Game() {}

	public static void twin(ServerPlayer server, LocalPlayer client) { TWINS.put(server, client); TWINS.put(client, server); }
	public static LocalPlayer client(Player serverPlayer) { return (LocalPlayer) TWINS.get(serverPlayer); }
	public static ServerPlayer server(Player localPlayer) { return (ServerPlayer) TWINS.get(localPlayer); }
}
