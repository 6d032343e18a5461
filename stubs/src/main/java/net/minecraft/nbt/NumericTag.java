// Stand-in for Minecraft's NumericTag (holds the value; ByteTag, ShortTag, IntTag name the kind).
package net.minecraft.nbt;

import java.io.*;

public abstract class NumericTag implements Tag {
	private final byte id;
	private final Number value;

	NumericTag(byte id, Number value) { this.id = id; this.value = value; }
	public byte getId() { return id; }
	public Tag copy() { return this; }
	public int getAsInt() { return value.intValue(); }
	public byte getAsByte() { return value.byteValue(); }
	public void write(DataOutput out) throws IOException {
		switch (id) { case TAG_BYTE -> out.writeByte(getAsByte()); case TAG_SHORT -> out.writeShort(value.shortValue()); default -> out.writeInt(getAsInt()); }
	}
	static Tag read(byte id, DataInput in) throws IOException {
		return switch (id) {
			case TAG_BYTE -> ByteTag.valueOf(in.readByte()); case TAG_SHORT -> ShortTag.valueOf(in.readShort()); case TAG_INT -> IntTag.valueOf(in.readInt());
			// Long, float, double and array tags fail here; Minecraft reads them.
			default -> throw new IOException("Unsupported NBT tag type " + id);
		};
	}
	@Override public boolean equals(Object o) { return o instanceof NumericTag n && n.id == id && n.value.equals(value); }
	@Override public int hashCode() { return value.hashCode(); }
	@Override public String toString() { return value + (id == TAG_INT ? "" : String.valueOf("bs".charAt(id - 1))); }
}
