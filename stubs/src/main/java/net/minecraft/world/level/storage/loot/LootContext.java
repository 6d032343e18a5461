// Stand-in for Minecraft's LootContext (with Forge's queried loot table id).
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;

public record LootContext(LootParams params, ResourceLocation getQueriedLootTableId) {
	public ServerLevel m_78952_() { return params.level(); }
	public RandomSource m_230907_() { return params.level().f_46441_; }
}
