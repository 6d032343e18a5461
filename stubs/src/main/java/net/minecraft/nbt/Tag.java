// Stand-in for Minecraft's Tag (NBT).
package net.minecraft.nbt;

import java.io.*;

public interface Tag {
	byte TAG_BYTE = 1, TAG_SHORT = 2, TAG_INT = 3, TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10;

	byte getId();
	Tag copy();
	void write(DataOutput out) throws IOException;
	default String getAsString() { return toString(); }

	/**
	 * Tracks no size quota; Minecraft's NBT reader limits how much it reads.
	 */
	static Tag read(byte id, DataInput in) throws IOException {
		switch (id) {
			case TAG_STRING: return StringTag.valueOf(in.readUTF());
			case TAG_LIST: { ListTag l = new ListTag(); byte type = in.readByte(); for (int i = in.readInt(); i > 0; i--) l.add(read(type, in)); return l; }
			case TAG_COMPOUND: { CompoundTag c = new CompoundTag(); for (byte t; (t = in.readByte()) != 0; ) { String k = in.readUTF(); c.m_128365_(k, read(t, in)); } return c; }
			default: return NumericTag.read(id, in);
		}
	}
}
