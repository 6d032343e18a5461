// Stand-in host: the one integrated game (server, client twins of server players), shared by the stand-in classes.
package standin;

import java.util.*;
import net.minecraft.client.player.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;

public final class Game {
	public static net.minecraft.server.MinecraftServer server;
	static final Map<Player, Player> TWINS = new HashMap<>();

	static void twin(Player server, Player client) { TWINS.put(server, client); TWINS.put(client, server); }
	public static LocalPlayer client(Player p) { return (LocalPlayer) TWINS.get(p); }
	public static ServerPlayer server(Player p) { return (ServerPlayer) TWINS.get(p); }
}
