// Stand-in for Minecraft's GuiGraphics: records every draw (screen coordinates, after translate) in public lists.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
	public record Text(String text, int x, int y, int color, boolean shadow) {}
	public record Item(ItemStack stack, int x, int y) {}
	public record Fill(int x1, int y1, int x2, int y2, int color) {}
	public record Blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {}
	public record Tooltip(List<Component> lines, int x, int y) {}

	public final List<Text> texts = new ArrayList<>();
	public final List<Item> items = new ArrayList<>();
	public final List<Fill> fills = new ArrayList<>();
	public final List<Blit> blits = new ArrayList<>();
	public final List<Tooltip> tooltips = new ArrayList<>();
	private int dx, dy;

	/**
	 * Minecraft's GuiGraphics has no such method; it translates through its pose stack.
	 */
	public void translate(int x, int y) { dx += x; dy += y; }
	public void fill(int x1, int y1, int x2, int y2, int color) { fills.add(new Fill(x1 + dx, y1 + dy, x2 + dx, y2 + dy, color)); }

	public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
		if (text == null) return 0;
		texts.add(new Text(text, x + dx, y + dy, color, shadow));
		return x + font.width(text) + (shadow ? 1 : 0);
	}
	public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) { return m_280056_(font, text.getString(), x, y, color, shadow); }
	public int drawString(Font font, String text, int x, int y, int color, boolean shadow) { return m_280056_(font, text, x, y, color, shadow); }
	public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) { return m_280614_(font, text, x, y, color, shadow); }
	public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int w, int h) { blits.add(new Blit(texture, x + dx, y + dy, u, v, w, h)); }
	public void m_280480_(ItemStack stack, int x, int y) { if (!stack.m_41619_()) items.add(new Item(stack.m_41777_(), x + dx, y + dy)); }
	public void m_280557_(Font font, Component text, int x, int y) { m_280666_(font, List.of(text), x, y); }
	public void m_280666_(Font font, List<Component> lines, int x, int y) { if (!lines.isEmpty()) tooltips.add(new Tooltip(List.copyOf(lines), x + dx, y + dy)); }
	public void m_280637_(int x, int y, int w, int h, int color) {
		fill(x, y, x + w, y + 1, color); fill(x, y + h - 1, x + w, y + h, color);
		fill(x, y + 1, x + 1, y + h - 1, color); fill(x + w - 1, y + 1, x + w, y + h - 1, color);
	}
}
