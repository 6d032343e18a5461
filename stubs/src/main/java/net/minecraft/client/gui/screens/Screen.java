// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;

public abstract class Screen {
	public static boolean shiftDown;
	public final Component title;
	public Minecraft f_96541_;
	public Font f_96547_;
	public int width, height;
	public final List<AbstractWidget> renderables = new ArrayList<>();

	protected Screen(Component title) { this.title = title; }
	public Component getTitle() { return title; }
	/**
	 * Reads a settable flag, not the keyboard as Minecraft does.
	 */
	public static boolean m_96638_() { return shiftDown; }

	public final void init(Minecraft mc, int width, int height) {
		f_96541_ = mc; f_96547_ = mc.font; this.width = width; this.height = height;
		renderables.clear();
		m_7856_();
	}
	protected void m_7856_() {}
	protected <T extends AbstractWidget> T m_142416_(T widget) { renderables.add(widget); return widget; }
	public void m_88315_(GuiGraphics g, int mx, int my, float partialTick) { for (AbstractWidget w : renderables) w.render(g, mx, my, partialTick); }
	/**
	 * One flat fill; Minecraft draws a gradient or textured background.
	 */
	public void m_280273_(GuiGraphics g) { g.fill(0, 0, width, height, 0xC0101010); }
	public void tick() {}
	public void removed() {}
	public void onClose() { f_96541_.setScreen(null); }

	public boolean mouseClicked(double mx, double my, int button) {
		for (AbstractWidget w : renderables) if (w.mouseClicked(mx, my, button)) return true;
		return false;
	}

	/**
	 * Always the normal flag; Minecraft picks advanced when that option is on.
	 */
	public static List<Component> m_280152_(Minecraft mc, ItemStack stack) { return stack.m_41651_(mc.f_91074_, TooltipFlag.NORMAL); }
}
