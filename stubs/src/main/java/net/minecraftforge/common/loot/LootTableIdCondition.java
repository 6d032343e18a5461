// Stand-in for Forge's LootTableIdCondition.
package net.minecraftforge.common.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.predicates.*;

public class LootTableIdCondition implements LootItemCondition {
	static { LootItemConditions.register("forge:loot_table_id", json -> new LootTableIdCondition(new ResourceLocation(json.get("loot_table_id").getAsString()))); }
	private final ResourceLocation targetLootTableId;

	public LootTableIdCondition(ResourceLocation targetLootTableId) { this.targetLootTableId = targetLootTableId; }
	static LootItemCondition[] readAll(com.google.gson.JsonElement json) { return json.getAsJsonArray().asList().stream().map(e -> LootItemConditions.fromJson(e.getAsJsonObject())).toArray(LootItemCondition[]::new); }
	@Override public boolean test(net.minecraft.world.level.storage.loot.LootContext context) { return targetLootTableId.equals(context.getQueriedLootTableId()); }
}
