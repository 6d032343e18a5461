// Stand-in for Minecraft's GsonHelper.
package net.minecraft.util;

import com.google.gson.*;

public final class GsonHelper {
	private GsonHelper() {}
	public static String m_13906_(JsonObject json, String name) {
		JsonElement e = json.get(name);
		if (e == null || !e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) throw new JsonSyntaxException("Expected " + name + " to be a string, was " + e);
		return e.getAsString();
	}
}
