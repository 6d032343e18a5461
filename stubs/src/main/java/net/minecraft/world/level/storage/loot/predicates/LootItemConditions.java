// Stand-in for Minecraft's LootItemConditions: condition readers by type (minecraft:random_chance here; others may register theirs).
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.resources.*;

public class LootItemConditions {
	private static final Map<String, Function<JsonObject, LootItemCondition>> TYPES = new HashMap<>();
	static { register("random_chance", j -> { float chance = j.get("chance").getAsFloat(); return c -> c.m_230907_().m_188501_() < chance; }); }
	public static void register(String type, Function<JsonObject, LootItemCondition> reader) { TYPES.put(new ResourceLocation(type).toString(), reader); }
	/**
	 * Only random_chance and registered types are read; other Minecraft conditions, such as
	 * match_tool, throw here.
	 */
	public static LootItemCondition fromJson(JsonObject json) {
		var reader = TYPES.get(new ResourceLocation(json.get("condition").getAsString()).toString());
		if (reader == null) throw new JsonSyntaxException("Unknown loot condition " + json);
		return reader.apply(json);
	}
}
