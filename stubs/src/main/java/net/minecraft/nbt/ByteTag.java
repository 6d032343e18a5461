// Stand-in for Minecraft's ByteTag.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
	ByteTag(byte v) { super(TAG_BYTE, v); }
	public static ByteTag valueOf(byte v) { return new ByteTag(v); }
}
