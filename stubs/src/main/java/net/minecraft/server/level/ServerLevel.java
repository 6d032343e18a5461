// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;

public class ServerLevel extends Level {
	private final MinecraftServer server;
	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(false, dimension); this.server = server; }
	@Override public MinecraftServer m_7654_() { return server; }
	@Override public RecipeManager m_7465_() { return server.m_129894_(); }
	@Override public List<ServerPlayer> m_6907_() { return m_45976_(ServerPlayer.class, null); }
}
