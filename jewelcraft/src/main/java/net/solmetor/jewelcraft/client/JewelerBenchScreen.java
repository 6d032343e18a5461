/*
 * Renders the jeweler bench GUI for a JewelerBenchMenu. Four buttons in a 2x2 grid show one page
 * of the menu's choices, and arrow buttons page through the list when there are more than four.
 * Clicking a choice sends a Selection packet carrying the container id, the menu revision and the
 * choice id; the screen never changes the selection locally. Each tick it compares the menu
 * revision with the last one drawn and rebuilds the buttons when they differ. Status text,
 * warnings and tooltips are derived every frame from the input slots and the current choices.
 */
package net.solmetor.jewelcraft.client;

import java.util.ArrayList;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.solmetor.jewelcraft.JewelcraftMod;
import net.solmetor.jewelcraft.menu.JewelerBenchMenu;
import net.solmetor.jewelcraft.network.JewelryNetwork;

public final class JewelerBenchScreen extends AbstractContainerScreen<JewelerBenchMenu> {
	private static final ResourceLocation TEXTURE = new ResourceLocation(JewelcraftMod.MODID, "textures/gui/container/jeweler_bench.png");
	/**
	 * One button per grid cell. Each shows the choice at page*4 plus its own index, so the same
	 * four buttons are reused on every page.
	 */
	private final Button[] buttons = new Button[4];
	private Button previous;
	private Button next;
	/**
	 * Zero-based page of four choices, kept in range by updateChoices.
	 */
	private int page;
	/**
	 * Starts at -1 and is overwritten by updateChoices, which init runs. After that, a tick
	 * triggers a rebuild only once the menu revision moves on.
	 */
	private int shownRevision = -1;

	public JewelerBenchScreen(JewelerBenchMenu menu, Inventory inventory, Component title) {
		super(menu, inventory, title);
		this.f_97726_ = 232;
		this.f_97727_ = 222;
		// Moves the inventory label to (36, 128) to match the layout of the 232x222 texture.
		this.f_97730_ = 36;
		this.f_97731_ = 128;
	}

	@Override
	protected void m_7856_() {
		// The super call sets leftPos and topPos, which every button position below depends on.
		// The buttons are rebuilt each time the screen is initialised, including on resize.
		super.m_7856_();
		for (int i = 0; i < 4; i++) {
			buttons[i] = this.m_142416_(new ChoiceButton(i));
		}

		// The arrows only change the page and let updateChoices clamp it, so repeated clicks
		// cannot move past either end.
		previous = this.m_142416_(Button.m_253074_(Component.m_237113_("<"), b -> { page--; updateChoices(); })
				.m_252987_(this.f_97735_ + 66, this.f_97736_ + 101, 20, 18).m_253136_());
		next = this.m_142416_(Button.m_253074_(Component.m_237113_(">"), b -> { page++; updateChoices(); })
				.m_252987_(this.f_97735_ + 142, this.f_97736_ + 101, 20, 18).m_253136_());
		// This must run after the arrows are created, because it sets their visibility and enabled
		// state.
		updateChoices();
	}

	private final class ChoiceButton extends Button {
		private final int index;
		ChoiceButton(int index) {
			// Cells sit 50 px apart horizontally and 34 px apart vertically, so index 3 lands in
			// column 1, row 1, at (left+116, top+67). The label starts empty and is filled in by
			// updateChoices.
			super(JewelerBenchScreen.this.f_97735_ + 66 + index % 2 * 50, JewelerBenchScreen.this.f_97736_ + 33 + index / 2 * 34,
					46, 30, Component.m_237119_(), b -> JewelerBenchScreen.this.selectChoice(index), Button.f_252438_);
			this.index = index;
		}

		@Override
		protected void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
			// Maps the cell back to a position in the full list; for example, cell 1 on page 2 is
			// choice 9.
			int choice = page * 4 + index;
			boolean selected = choice < JewelerBenchScreen.this.f_97732_.choices().size()
					&& JewelerBenchScreen.this.f_97732_.choices().get(choice).id().equals(JewelerBenchScreen.this.f_97732_.selected());
			// Selection takes precedence over hover: the texture column is 96 when selected, 48
			// when hovered or focused, and 0 otherwise, always from row 224.
			int u = selected ? 96 : m_198029_() ? 48 : 0;
			g.m_280218_(TEXTURE, this.m_252754_(), this.m_252907_(), u, 224, 46, 30);
			// The focus outline is drawn only when the last input came from the keyboard, so mouse
			// users never see it.
			if (this.m_93696_() && JewelerBenchScreen.this.f_96541_.m_264529_().m_264505_()) {
				g.m_280637_(this.m_252754_(), this.m_252907_(), this.f_93618_, this.f_93619_, -1);
			}
		}
	}

	private void selectChoice(int index) {
		int choice = page * 4 + index;
		// A cell beyond the end of the list, such as one on a page left over after the list
		// shrank, sends nothing.
		if (choice < f_97732_.choices().size()) {
			// The revision ties the click to the choice list it was made from.
			JewelryNetwork.CHANNEL.sendToServer(new JewelryNetwork.Selection(f_97732_.f_38840_, f_97732_.revision(), f_97732_.choices().get(choice).id()));
		}
	}

	private void updateChoices() {
		// Clamps the page to the range 0 to last, where last = (max(1, size) - 1) / 4. With 9
		// choices, last is 2; with 0 choices, page stays 0 and the loop hides every button.
		page = Math.max(0, Math.min(page, (Math.max(1, f_97732_.choices().size()) - 1) / 4));
		for (int i = 0; i < 4; i++) {
			int index = page * 4 + i;
			buttons[i].f_93624_ = index < f_97732_.choices().size();
			if (buttons[i].f_93624_) {
				JewelryNetwork.Choice choice = f_97732_.choices().get(index);
				// The label is the preview item's name, then ". ", then the cost text built from
				// the choice's ingot count and a fixed second argument of 1.
				buttons[i].m_93666_(f_97732_.preview(choice).m_41786_().m_6881_().m_130946_(". ")
						.m_7220_(Component.m_237110_("screen.jewelcraft.cost", choice.ingots(), 1)));
			}
		}

		// The arrows appear only when there is more than one page. Previous is enabled from page 1
		// onward; next is enabled while choices remain past this page, e.g. with 9 choices on page
		// 1, (1+1)*4 = 8 < 9, so next stays enabled.
		previous.f_93624_ = next.f_93624_ = f_97732_.choices().size() > 4;
		previous.f_93623_ = page > 0;
		next.f_93623_ = (page + 1) * 4 < f_97732_.choices().size();
		shownRevision = f_97732_.revision();
	}

	@Override
	public void m_181908_() {
		super.m_181908_();
		// Snapshots can change the menu at any time, so checking the revision every tick lets the
		// buttons catch up without the menu needing to know about the screen.
		if (shownRevision != f_97732_.revision()) {
			updateChoices();
		}
	}

	@Override
	protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
		g.m_280218_(TEXTURE, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
		// Ghost icons from row 224 of the texture show what belongs in the ingot or gem slot while
		// that slot is empty.
		if (f_97732_.inputs.m_8020_(JewelerBenchMenu.INGOT).m_41619_()) {
			g.m_280218_(TEXTURE, this.f_97735_ + 20, this.f_97736_ + 39, 144, 224, 16, 16);
		}
		if (f_97732_.inputs.m_8020_(JewelerBenchMenu.GEM).m_41619_()) {
			g.m_280218_(TEXTURE, this.f_97735_ + 20, this.f_97736_ + 78, 164, 224, 16, 16);
		}
	}

	@Override
	protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
		super.m_280003_(g, mouseX, mouseY);
		g.m_280614_(this.f_96547_, Component.m_237115_("screen.jewelcraft.ingot"), 8, 28, 0x404040, false);
		g.m_280614_(this.f_96547_, Component.m_237115_("screen.jewelcraft.gemstone"), 8, 67, 0x404040, false);
		g.m_280614_(this.f_96547_, Component.m_237115_("screen.jewelcraft.result"), 183, 45, 0x404040, false);
		Component status;
		// Status priority is: both slots empty, missing ingot, missing gem, no recipe, then either
		// the counts for the selected choice or a prompt to select. The selection is matched by
		// id, so a selected id that is no longer in the list falls back to the prompt.
		if (f_97732_.inputs.m_8020_(JewelerBenchMenu.INGOT).m_41619_()) {
			status = Component.m_237115_(f_97732_.inputs.m_8020_(JewelerBenchMenu.GEM).m_41619_() ? "screen.jewelcraft.empty" : "screen.jewelcraft.need_ingot");
		} else if (f_97732_.inputs.m_8020_(JewelerBenchMenu.GEM).m_41619_()) {
			status = Component.m_237115_("screen.jewelcraft.need_gem");
		} else if (f_97732_.choices().isEmpty()) {
			status = Component.m_237115_("screen.jewelcraft.no_recipe");
		} else {
			Optional<JewelryNetwork.Choice> selected = f_97732_.choices().stream()
					.filter(c -> c.id().equals(f_97732_.selected())).findFirst();
			status = selected.<Component>map(c -> Component.m_237110_("screen.jewelcraft.counts",
					f_97732_.inputs.m_8020_(JewelerBenchMenu.INGOT).m_41613_(), c.ingots(), f_97732_.inputs.m_8020_(JewelerBenchMenu.GEM).m_41613_(), 1))
					.orElseGet(() -> Component.m_237115_("screen.jewelcraft.select"));
		}

		int y = 16;
		// Status line is cut to the panel width rather than wrapped
		g.m_280056_(this.f_96547_, this.f_96547_.m_92854_(status, this.f_97726_ - 16).getString(), 8, y, 0x404040, false);
		// A selection with an empty result slot gets the shortage warning, drawn in red beside the
		// result.
		if (f_97732_.selected() != null && f_97732_.m_38853_(JewelerBenchMenu.RESULT).m_7993_().m_41619_()) {
			g.m_280614_(this.f_96547_, Component.m_237115_("screen.jewelcraft.shortage"), 178, 83, 0x8B2020, false);
		}
	}

	@Override
	public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		// The dimmed background is drawn first, so the container and its widgets render on top of
		// it.
		this.m_280273_(g);
		super.m_88315_(g, mouseX, mouseY, partialTick);
		JewelryNetwork.Choice tooltipChoice = null;
		// Item icons and ingot counts are drawn after the super call so they sit on top of the
		// button textures.
		for (int i = 0; i < 4; i++) {
			int index = page * 4 + i;
			if (index < f_97732_.choices().size()) {
				JewelryNetwork.Choice choice = f_97732_.choices().get(index);
				int x = buttons[i].m_252754_();
				int y = buttons[i].m_252907_();
				g.m_280480_(f_97732_.preview(choice), x + 5, y + 7);
				g.m_280056_(this.f_96547_, Integer.toString(choice.ingots()), x + 28, y + 11, -1, true);
				// Because && binds tighter than ||, this reads as "hovered, or focused while using
				// the keyboard". The last cell that matches supplies the tooltip.
				if (buttons[i].m_274382_() || buttons[i].m_93696_() && this.f_96541_.m_264529_().m_264505_()) {
					tooltipChoice = choice;
				}
			}
		}

		if (tooltipChoice != null) {
			// Copies the item's own tooltip into a mutable list before the cost and preservation
			// lines are appended.
			ArrayList<Component> lines = new ArrayList<>(m_280152_(this.f_96541_, f_97732_.preview(tooltipChoice)));
			lines.add(Component.m_237110_("screen.jewelcraft.cost", tooltipChoice.ingots(), 1));
			lines.add(Component.m_237115_("screen.jewelcraft.preservation"));
			g.m_280666_(this.f_96547_, lines, mouseX, mouseY);
		} else if (this.m_6774_(20, 78, 16, 16, mouseX, mouseY) && f_97732_.inputs.m_8020_(JewelerBenchMenu.GEM).m_41619_()) {
			g.m_280557_(this.f_96547_, Component.m_237115_("screen.jewelcraft.gem_hint"), mouseX, mouseY);
		} else {
			this.m_280072_(g, mouseX, mouseY);
		}
	}
}
