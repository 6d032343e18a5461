// Stand-in for Minecraft's Font: 6 px a character.
package net.minecraft.client.gui;

import net.minecraft.network.chat.*;

public class Font {
	/**
	 * Every character is 6 px; Minecraft measures each glyph.
	 */
	public int width(String text) { return text == null ? 0 : text.length() * 6; }
	public String plainSubstrByWidth(String text, int width) { return text.substring(0, Math.min(text.length(), Math.max(0, width) / 6)); }
	public FormattedText m_92854_(FormattedText text, int width) { return Component.m_237113_(plainSubstrByWidth(text.getString(), width)); }
}
