// Stand-in for Minecraft's ShortTag.
package net.minecraft.nbt;

public class ShortTag extends NumericTag {
	ShortTag(short v) { super(TAG_SHORT, v); }
	public static ShortTag valueOf(short v) { return new ShortTag(v); }
}
