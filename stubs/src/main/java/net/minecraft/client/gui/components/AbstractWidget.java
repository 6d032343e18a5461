// Stand-in for Minecraft's AbstractWidget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	private int x, y;
	protected int f_93618_, f_93619_;
	public boolean f_93624_ = true, f_93623_ = true;
	protected boolean isHovered, focused;
	private Component message;

	public AbstractWidget(int x, int y, int width, int height, Component message) { this.x = x; this.y = y; f_93618_ = width; f_93619_ = height; this.message = message; }
	public int m_252754_() { return x; }
	public int m_252907_() { return y; }
	public Component getMessage() { return message; }
	public void m_93666_(Component message) { this.message = message; }
	public boolean m_274382_() { return isHovered; }
	public boolean m_93696_() { return focused; }
	public boolean m_198029_() { return isHovered || focused; }
	private boolean over(double mx, double my) { return mx >= x && my >= y && mx < x + f_93618_ && my < y + f_93619_; }

	public void render(GuiGraphics g, int mx, int my, float partialTick) {
		if (!f_93624_) return;
		isHovered = over(mx, my);
		m_87963_(g, mx, my, partialTick);
	}
	protected abstract void m_87963_(GuiGraphics g, int mx, int my, float partialTick);

	public boolean mouseClicked(double mx, double my, int button) {
		// Unlike Minecraft, no click sound plays before onClick.
		if (button != 0 || !f_93623_ || !f_93624_ || !over(mx, my)) return false;
		onClick(mx, my);
		return true;
	}
	public void onClick(double mx, double my) {}
}
