// Stand-in for Minecraft's AbstractContainerScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;
import standin.Game;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
	protected final T f_97732_;
	protected int f_97726_ = 176, f_97727_ = 166, f_97730_ = 8, f_97731_, f_97735_, f_97736_;
	Slot hoveredSlot;

	public AbstractContainerScreen(T menu, Inventory inventory, Component title) { super(title); f_97732_ = menu; f_97731_ = f_97727_ - 94; }
	public T getMenu() { return f_97732_; }
	public int leftPos() { return f_97735_; }
	public int topPos() { return f_97736_; }
	@Override protected void m_7856_() { f_97735_ = (width - f_97726_) / 2; f_97736_ = (height - f_97727_) / 2; }

	@Override public void m_88315_(GuiGraphics g, int mx, int my, float partialTick) {
		m_7286_(g, partialTick, mx, my);
		super.m_88315_(g, mx, my, partialTick);
		g.translate(f_97735_, f_97736_);
		hoveredSlot = null;
		for (Slot s : f_97732_.f_38839_) {
			g.m_280480_(s.m_7993_(), s.x, s.y);
			if (m_6774_(s.x, s.y, 16, 16, mx, my)) { hoveredSlot = s; g.fill(s.x, s.y, s.x + 16, s.y + 16, 0x80FFFFFF); }
		}
		m_280003_(g, mx, my);
		g.m_280480_(f_97732_.m_142621_(), mx - f_97735_ - 8, my - f_97736_ - 8);
		g.translate(-f_97735_, -f_97736_);
	}
	protected abstract void m_7286_(GuiGraphics g, float partialTick, int mx, int my);
	protected void m_280003_(GuiGraphics g, int mx, int my) {
		g.m_280614_(f_96547_, title, 8, 6, 0x404040, false);
		g.m_280614_(f_96547_, Component.m_237115_("container.inventory"), f_97730_, f_97731_, 0x404040, false);
	}
	protected void m_280072_(GuiGraphics g, int mx, int my) {
		if (f_97732_.m_142621_().m_41619_() && hoveredSlot != null && hoveredSlot.hasItem()) g.m_280666_(f_96547_, m_280152_(f_96541_, hoveredSlot.m_7993_()), mx, my);
	}
	protected boolean m_6774_(int x, int y, int w, int h, double mx, double my) {
		mx -= f_97735_; my -= f_97736_;
		return mx >= x - 1 && mx < x + w + 1 && my >= y - 1 && my < y + h + 1;
	}

	/**
	 * A dead player only skips the tick; Minecraft also closes the container.
	 */
	@Override public final void tick() { if (f_96541_.f_91074_ != null && f_96541_.f_91074_.m_6084_()) m_181908_(); }
	protected void m_181908_() {}
	@Override public void removed() { if (f_96541_.f_91074_ != null) f_97732_.m_6877_(f_96541_.f_91074_); }
	@Override public void onClose() { f_96541_.f_91074_.closeContainer(); }

	@Override public boolean mouseClicked(double mx, double my, int button) {
		if (super.mouseClicked(mx, my, button)) return true;
		Slot slot = null;
		for (Slot s : f_97732_.f_38839_) if (m_6774_(s.x, s.y, 16, 16, mx, my)) slot = s;
		if (slot == null && mx >= f_97735_ && my >= f_97736_ && mx < f_97735_ + f_97726_ && my < f_97736_ + f_97727_) return false;
		ServerPlayer server = Game.server(f_96541_.f_91074_);
		// Applies the click directly to the server player's open menu, where Minecraft sends it
		// through the game mode to the server.
		if (server != null && server.f_36096_.f_38840_ == f_97732_.f_38840_ && server.f_36096_.m_6875_(server)) {
			server.f_36096_.m_150399_(slot == null ? -999 : slot.f_40219_, button, m_96638_() && slot != null ? ClickType.QUICK_MOVE : ClickType.PICKUP, server);
			server.f_36096_.m_38946_();
		}
		return true;
	}
}
