// Stand-in for Minecraft's UsedTotemTrigger (records each trigger call for tests).
package net.minecraft.advancements.critereon;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class UsedTotemTrigger {
	public record Call(ServerPlayer player, ItemStack item) {}
	public final List<Call> calls = new CopyOnWriteArrayList<>();

	/**
	 * Only records a copy; Minecraft tests advancement criteria.
	 */
	public void m_74431_(ServerPlayer player, ItemStack item) { calls.add(new Call(player, item.m_41777_())); }
}
