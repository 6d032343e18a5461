// Stand-in for Minecraft's RecipeCraftedTrigger (records each trigger call for tests).
package net.minecraft.advancements.critereon;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class RecipeCraftedTrigger {
	public record Call(ServerPlayer player, ResourceLocation recipe, List<ItemStack> ingredients) {}
	public final List<Call> calls = new CopyOnWriteArrayList<>();

	/**
	 * Only records the call with copied stacks; Minecraft tests the player's advancement criteria.
	 */
	public void m_280437_(ServerPlayer player, ResourceLocation recipe, List<ItemStack> ingredients) { calls.add(new Call(player, recipe, ingredients.stream().map(ItemStack::m_41777_).toList())); }
}
