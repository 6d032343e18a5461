// Stand-in for Minecraft's LootContext (with Forge's queried loot table id).
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootContext {
	private final LootParams params;
	private ResourceLocation queriedLootTableId;

	public LootContext(LootParams params, ResourceLocation queriedLootTableId) { this.params = params; this.queriedLootTableId = queriedLootTableId; }
	public ServerLevel m_78952_() { return params.level(); }
	public RandomSource m_230907_() { return params.level().f_46441_; }
	public boolean m_78936_(LootContextParam<?> p) { return params.params().containsKey(p); }
	@SuppressWarnings("unchecked")
	public <T> T m_78953_(LootContextParam<T> p) { return (T) params.params().get(p); }
	public ResourceLocation getQueriedLootTableId() { return queriedLootTableId; }
	public void setQueriedLootTableId(ResourceLocation id) { queriedLootTableId = id; }
}
