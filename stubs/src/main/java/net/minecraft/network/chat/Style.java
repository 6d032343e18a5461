// Stand-in for Minecraft's Style (kept as the list of ChatFormatting applied).
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;

public record Style(List<ChatFormatting> formats) {
	public static final Style EMPTY = new Style(List.of());

	public ChatFormatting getColor() { ChatFormatting c = null; for (ChatFormatting f : formats) if (f.isColor()) c = f; return c; }
	public Style m_131157_(ChatFormatting f) {
		List<ChatFormatting> l = new ArrayList<>(formats);
		if (f.isColor()) l.removeIf(ChatFormatting::isColor);
		if (!l.contains(f)) l.add(f);
		return f == ChatFormatting.RESET ? EMPTY : new Style(List.copyOf(l));
	}
}
