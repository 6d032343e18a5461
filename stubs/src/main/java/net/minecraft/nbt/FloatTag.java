// Stand-in for Minecraft's FloatTag.
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
	FloatTag(float v) { super(TAG_FLOAT, v); }
	public static FloatTag valueOf(float v) { return new FloatTag(v); }
}
