// Stand-in for Minecraft's ListTag.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;

public class ListTag extends AbstractList<Tag> implements Tag {
	private final List<Tag> list = new ArrayList<>();
	private byte type;

	public byte getId() { return TAG_LIST; }
	public byte getElementType() { return type; }
	public ListTag copy() { ListTag l = new ListTag(); for (Tag t : list) l.add(t.copy()); return l; }
	public void write(DataOutput out) throws IOException { out.writeByte(type); out.writeInt(list.size()); for (Tag t : list) t.write(out); }
	@Override public Tag get(int i) { return list.get(i); }
	@Override public int size() { return list.size(); }
	@Override public Tag remove(int i) { return list.remove(i); }
	@Override public Tag set(int i, Tag t) { type = t.getId(); return list.set(i, t); }
	/**
	 * Any tag type goes in and resets the element type; Minecraft throws on a mismatch.
	 */
	@Override public void add(int i, Tag t) { type = t.getId(); list.add(i, t); }
	@Override public String toString() { return list.toString(); }
}
