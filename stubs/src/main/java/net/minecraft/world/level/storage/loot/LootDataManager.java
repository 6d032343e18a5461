// Stand-in for Minecraft's LootDataManager: loot tables by id.
package net.minecraft.world.level.storage.loot;

import java.util.*;
import net.minecraft.resources.*;

public class LootDataManager {
	private final Map<ResourceLocation, LootTable> tables = new HashMap<>();
	public void put(ResourceLocation id, LootTable table) { table.id = id; tables.put(id, table); }
	public LootTable m_278676_(ResourceLocation id) { return tables.getOrDefault(id, LootTable.f_79105_); }
}
