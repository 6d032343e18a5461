// Stand-in for Minecraft's IntTag.
package net.minecraft.nbt;

public class IntTag extends NumericTag {
	IntTag(int v) { super(TAG_INT, v); }
	public static IntTag valueOf(int v) { return new IntTag(v); }
}
