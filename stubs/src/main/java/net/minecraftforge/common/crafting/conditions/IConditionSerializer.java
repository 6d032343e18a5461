// Stand-in for Forge's IConditionSerializer.
package net.minecraftforge.common.crafting.conditions;

import com.google.gson.JsonObject;

public interface IConditionSerializer<T extends ICondition> {
	void write(JsonObject json, T value);
	T read(JsonObject json);
	net.minecraft.resources.ResourceLocation getID();
}
