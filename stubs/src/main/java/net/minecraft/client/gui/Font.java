// Stand-in for Minecraft's Font: 6 px a character, and a record of what it is asked to draw.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.*;

public class Font {
	public final int lineHeight = 9;
	public final List<GuiGraphics.Text> drawn = new ArrayList<>();

	public int width(String text) { return text == null ? 0 : text.length() * 6; }
	public int width(FormattedText text) { return width(text.getString()); }
	public String plainSubstrByWidth(String text, int width) { return text.substring(0, Math.min(text.length(), Math.max(0, width) / 6)); }
	public FormattedText m_92854_(FormattedText text, int width) { return Component.m_237113_(plainSubstrByWidth(text.getString(), width)); }
	public int draw(String text, int x, int y, int color, boolean shadow) { drawn.add(new GuiGraphics.Text(text, x, y, color, shadow)); return x + width(text) + (shadow ? 1 : 0); }
}
