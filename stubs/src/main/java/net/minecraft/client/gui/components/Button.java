// Stand-in for Minecraft's Button.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.*;

public class Button extends AbstractWidget {
	public static final CreateNarration f_252438_ = Supplier::get;
	protected final OnPress onPress;

	/**
	 * Drops the narration factory, which Minecraft keeps for narration.
	 */
	protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) { super(x, y, width, height, message); this.onPress = onPress; }
	public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(message, onPress); }
	@Override public void onClick(double mx, double my) { onPress.onPress(this); }

	@Override protected void m_87963_(GuiGraphics g, int mx, int my, float partialTick) {
		int x = m_252754_(), y = m_252907_();
		// Fills a flat colour where Minecraft draws the button texture; the colour tells hovered,
		// enabled and disabled apart.
		g.fill(x, y, x + f_93618_, y + f_93619_, f_93623_ ? m_198029_() ? 0xFFA0A0FF : 0xFF808080 : 0xFF404040);
		var font = Minecraft.m_91087_().font;
		String text = getMessage().getString();
		g.m_280056_(font, text, x + (f_93618_ - font.width(text)) / 2, y + (f_93619_ - 8) / 2, f_93623_ ? 0xFFFFFF : 0xA0A0A0, true);
	}

	public interface OnPress { void onPress(Button button); }
	public interface CreateNarration { MutableComponent createNarrationMessage(Supplier<MutableComponent> message); }

	public static class Builder {
		private final Component message;
		private final OnPress onPress;
		private int x, y, width = 150, height = 20;

		Builder(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }
		public Builder m_252987_(int x, int y, int width, int height) { this.x = x; this.y = y; this.width = width; this.height = height; return this; }
		public Button m_253136_() { return new Button(x, y, width, height, message, onPress, f_252438_); }
	}
}
