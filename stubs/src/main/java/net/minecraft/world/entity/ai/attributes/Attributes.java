// Stand-in for Minecraft's Attributes (registered under minecraft: ids).
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.*;
import net.minecraftforge.registries.*;

public interface Attributes {
	/**
	 * The defaults and ranges match the real attributes, but none is marked syncable, unlike
	 * several real ones such as max health.
	 */
	Attribute f_22276_ = reg("generic.max_health", 20, 1, 1024), f_22278_ = reg("generic.knockback_resistance", 0, 0, 1),
		f_22279_ = reg("generic.movement_speed", .7, 0, 1024), f_22281_ = reg("generic.attack_damage", 2, 0, 2048),
		f_22283_ = reg("generic.attack_speed", 4, 0, 1024), f_22284_ = reg("generic.armor", 0, 0, 30),
		f_22285_ = reg("generic.armor_toughness", 0, 0, 20), f_22286_ = reg("generic.luck", 0, -1024, 1024);
	private static Attribute reg(String id, double value, double min, double max) {
		var a = new RangedAttribute("attribute.name." + id, value, min, max);
		ForgeRegistries.ATTRIBUTES.register(new ResourceLocation(id), a);
		return a;
	}
}
