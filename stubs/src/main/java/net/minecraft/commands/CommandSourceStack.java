// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import java.util.function.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;

public record CommandSourceStack(MinecraftServer server, Entity entity, int permissionLevel, Consumer<Component> output) {
	public boolean m_6761_(int level) { return permissionLevel >= level; }
	/**
	 * Ignores broadcast; Minecraft also tells operators when it is set.
	 */
	public void m_288197_(Supplier<Component> message, boolean broadcast) { output.accept(message.get()); }
}
