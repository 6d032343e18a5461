// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;

public class CompoundTag implements Tag {
	/**
	 * Insertion order kept; Minecraft's map has no set order.
	 */
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	public byte getId() { return TAG_COMPOUND; }
	public CompoundTag copy() { CompoundTag c = new CompoundTag(); tags.forEach((k, v) -> c.tags.put(k, v.copy())); return c; }
	public void write(DataOutput out) throws IOException { for (var e : tags.entrySet()) { out.writeByte(e.getValue().getId()); out.writeUTF(e.getKey()); e.getValue().write(out); } out.writeByte(0); }
	public Set<String> getAllKeys() { return tags.keySet(); }
	public boolean isEmpty() { return tags.isEmpty(); }
	/**
	 * Accepts a null tag; Minecraft rejects it.
	 */
	public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }
	public Tag put(String key, Tag tag) { return m_128365_(key, tag); }
	public void m_128359_(String key, String v) { tags.put(key, StringTag.valueOf(v)); }
	public void putByte(String key, byte v) { tags.put(key, ByteTag.valueOf(v)); }
	public void putShort(String key, short v) { tags.put(key, ShortTag.valueOf(v)); }
	public Tag get(String key) { return tags.get(key); }
	public void remove(String key) { tags.remove(key); }
	public boolean contains(String key) { return tags.containsKey(key); }
	public boolean contains(String key, int type) { return tags.containsKey(key) && tags.get(key).getId() == type; }
	private NumericTag num(String key) { return tags.get(key) instanceof NumericTag n ? n : IntTag.valueOf(0); }
	public byte getByte(String key) { return num(key).getAsByte(); }
	public int getInt(String key) { return num(key).getAsInt(); }
	public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.value() : ""; }
	public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
	public ListTag getList(String key, int type) { return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == type) ? l : new ListTag(); }
	@Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
	@Override public int hashCode() { return tags.hashCode(); }
	/**
	 * Keys are never quoted; Minecraft quotes keys with characters outside its plain set.
	 */
	@Override public String toString() { StringBuilder b = new StringBuilder(); tags.forEach((k, v) -> b.append(b.length() == 0 ? "" : ",").append(k).append(':').append(v)); return "{" + b + "}"; }
}
