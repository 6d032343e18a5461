// Stand-in for Minecraft's MinecraftServer: levels by dimension, player list, recipes, loot tables, tick count.
package net.minecraft.server;

import java.nio.file.*;
import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.loot.*;

public class MinecraftServer {
	public final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final Path worldDir;
	private final PlayerList players = new PlayerList();
	private final RecipeManager recipes = new RecipeManager();
	private final LootDataManager loot = new LootDataManager();
	private int tickCount;

	public MinecraftServer(Path worldDir) { this.worldDir = worldDir; }
	public Path worldDir() { return worldDir; }
	public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }
	public Iterable<ServerLevel> m_129785_() { return levels.values(); }
	public int m_129921_() { return tickCount; }
	/**
	 * The count only advances when this is called; nothing in this stub ticks the server.
	 */
	public void tickCount() { tickCount++; }
	public PlayerList m_6846_() { return players; }
	public RecipeManager m_129894_() { return recipes; }
	public LootDataManager m_278653_() { return loot; }
}
