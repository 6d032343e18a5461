// Stand-in for Forge's CraftingHelper.
package net.minecraftforge.common.crafting;

import java.util.*;
import com.google.gson.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.crafting.conditions.*;

public final class CraftingHelper {
	private static final Map<ResourceLocation, IConditionSerializer<?>> CONDITIONS = new HashMap<>();

	public static IConditionSerializer<?> register(IConditionSerializer<?> serializer) {
		if (CONDITIONS.putIfAbsent(serializer.getID(), serializer) != null) throw new IllegalStateException("Duplicate recipe condition serializer: " + serializer.getID());
		return serializer;
	}

	public static ICondition getCondition(JsonObject json) {
		if (!json.has("type") || !json.get("type").isJsonPrimitive()) throw new JsonSyntaxException("Missing type, expected to find a string");
		ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
		IConditionSerializer<?> serializer = CONDITIONS.get(type);
		if (serializer == null) throw new JsonSyntaxException("Unknown condition type: " + type);
		return serializer.read(json);
	}

	public static boolean processConditions(JsonObject json, String memberName, ICondition.IContext context) {
		if (!json.has(memberName)) return true;
		if (!json.get(memberName).isJsonArray()) throw new JsonSyntaxException("Expected " + memberName + " to be a JsonArray");
		for (JsonElement e : json.getAsJsonArray(memberName)) {
			if (!e.isJsonObject()) throw new JsonSyntaxException("Conditions must be an array of JsonObjects");
			if (!getCondition(e.getAsJsonObject()).test(context)) return false;
		}
		return true;
	}
}
