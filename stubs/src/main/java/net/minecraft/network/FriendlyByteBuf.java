// Stand-in for Minecraft's FriendlyByteBuf (over a Netty ByteBuf).
package net.minecraft.network;

import io.netty.buffer.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.function.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf {
	final ByteBuf source;

	public FriendlyByteBuf(ByteBuf source) { this.source = source; }
	public FriendlyByteBuf() { this(Unpooled.buffer()); }
	public FriendlyByteBuf writeBoolean(boolean v) { source.writeBoolean(v); return this; }
	public boolean readBoolean() { return source.readBoolean(); }
	public FriendlyByteBuf writeInt(int v) { source.writeInt(v); return this; }
	public FriendlyByteBuf m_130130_(int v) { for (; (v & ~0x7F) != 0; v >>>= 7) source.writeByte(v & 0x7F | 0x80); source.writeByte(v); return this; }
	public int m_130242_() {
		int v = 0;
		for (int i = 0; i < 5; i++) { byte b = source.readByte(); v |= (b & 0x7F) << 7 * i; if (b >= 0) return v; }
		throw new IllegalStateException("VarInt too big");
	}
	public FriendlyByteBuf m_130072_(String s, int max) {
		// IllegalArgumentException where Minecraft throws EncoderException, and the UTF-8 byte
		// count of at most three times max goes unchecked.
		if (s.length() > max) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + max + ")");
		byte[] b = s.getBytes(StandardCharsets.UTF_8); m_130130_(b.length); source.writeBytes(b); return this;
	}
	public String m_130136_(int max) {
		int len = m_130242_();
		String s = len < 0 || len > max * 3 ? null : source.readCharSequence(len, StandardCharsets.UTF_8).toString();
		// IllegalStateException where Minecraft throws DecoderException.
		if (s == null || s.length() > max) throw new IllegalStateException("Received string longer than maximum " + max);
		return s;
	}
	public FriendlyByteBuf m_130085_(ResourceLocation id) { return m_130072_(id.toString(), 32767); }
	public ResourceLocation m_130281_() { return new ResourceLocation(m_130136_(32767)); }
	public FriendlyByteBuf m_130068_(Enum<?> e) { return m_130130_(e.ordinal()); }
	public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }
	public <T> void m_236821_(T value, BiConsumer<FriendlyByteBuf, T> writer) { writeBoolean(value != null); if (value != null) writer.accept(this, value); }
	public <T> T m_236868_(Function<FriendlyByteBuf, T> reader) { return readBoolean() ? reader.apply(this) : null; }
	public FriendlyByteBuf m_130055_(ItemStack stack) {
		writeBoolean(!stack.m_41619_());
		// Writes the stack's whole saved compound; Minecraft writes the item id, count and item
		// tag separately.
		if (!stack.m_41619_()) try { DataOutput out = new ByteBufOutputStream(source); out.writeByte(Tag.TAG_COMPOUND); out.writeUTF(""); stack.m_41739_(new CompoundTag()).write(out); } catch (IOException e) { throw new UncheckedIOException(e); }
		return this;
	}
	public ItemStack m_130267_() {
		if (!readBoolean() || source.readByte() == 0) return ItemStack.f_41583_;
		try { DataInput in = new ByteBufInputStream(source); in.readUTF(); return ItemStack.m_41712_((CompoundTag) Tag.read(Tag.TAG_COMPOUND, in)); } catch (IOException e) { throw new UncheckedIOException(e); }
	}
}
