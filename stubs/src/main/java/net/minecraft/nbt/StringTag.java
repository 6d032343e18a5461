// Stand-in for Minecraft's StringTag.
package net.minecraft.nbt;

import java.io.*;

public record StringTag(String value) implements Tag {
	public static StringTag valueOf(String v) { return new StringTag(v); }
	public byte getId() { return TAG_STRING; }
	public Tag copy() { return this; }
	public void write(DataOutput out) throws IOException { out.writeUTF(value); }
	@Override public String getAsString() { return value; }
	/**
	 * Always double quotes; Minecraft may use single quotes.
	 */
	@Override public String toString() { return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
