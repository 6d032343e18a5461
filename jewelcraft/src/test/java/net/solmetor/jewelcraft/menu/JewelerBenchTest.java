/*
 * Drives the jeweler's bench through the server menu, the client menu copy and the screen. It
 * covers placement and rotation, opening, status and cost text, choosing a design, and taking
 * results with each click type. It also covers shift-moving items, returning inputs on close,
 * paging through many recipes, resyncing after a datapack reload and tooltips. open places a bench
 * and uses it as both client and server player, and stores the server menu in m. The helpers act
 * on m and read back through cm() or scr(). Tests that add recipes reload the datapack in finally,
 * so the next test sees the stock four designs.
 */
package net.solmetor.jewelcraft.menu;

import static net.minecraft.world.inventory.ClickType.*;
import static net.minecraft.world.item.Items.*;
import static net.solmetor.jewelcraft.menu.JewelerBenchMenu.*;
import static net.minecraft.core.Direction.*;
import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.entity.player.PlayerEvent.ItemCraftedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.solmetor.jewelcraft.TestGame;
import net.solmetor.jewelcraft.client.JewelerBenchScreen;
import net.solmetor.jewelcraft.compat.*;
import net.solmetor.jewelcraft.equipment.JewelryLoadout.Form;
import net.solmetor.jewelcraft.init.*;
import net.solmetor.jewelcraft.network.JewelryNetwork;
import net.solmetor.jewelcraft.network.JewelryNetwork.*;
import net.solmetor.jewelcraft.recipe.JewelerBenchRecipe;
import org.junit.jupiter.api.Test;
import standin.*;

class JewelerBenchTest {
	static final List<ItemCraftedEvent> CRAFTED = new ArrayList<>();
	static { MinecraftForge.EVENT_BUS.addListener((ItemCraftedEvent e) -> CRAFTED.add(e)); }
	ServerPlayer p;
	JewelerBenchMenu m;
	BlockPos pos;

	static Item ring() { return JewelryItems.MATERIAL_RING.get(); }
	static Block bench() { return JewelryBlocks.JEWELER_BENCH.get(); }
	static ResourceLocation id(String s) { return new ResourceLocation("jewelcraft", "iron_diamond_" + s); }
	static String tr(String key, Object... a) { return Component.m_237110_("screen.jewelcraft." + key, a).getString(); }
	static JewelerBenchScreen scr() { return (JewelerBenchScreen) Minecraft.m_91087_().screen; }
	JewelerBenchMenu cm() { return (JewelerBenchMenu) Game.client(p).f_36096_; }
	Object use(Player pl) { return bench().m_6227_(bench().m_49966_(), pl.m_9236_(), pos, pl, InteractionHand.MAIN_HAND, null); }

	/**
	 * Using the bench on the client returns SUCCESS but opens nothing there, so the client player
	 * keeps its inventory menu. The server use returns CONSUME and opens the bench menu, whose
	 * client copy arrives through sync.
	 */
	void open(String name, int x) {
		p = TestGame.player(name, x);
		pos = new BlockPos(x, 64, 1);
		p.m_9236_().m_46597_(pos, bench().m_49966_());
		Player c = Game.client(p);
		assertEquals(SUCCESS, use(c));
		assertSame(c.f_36095_, c.f_36096_);
		assertEquals(CONSUME, use(p));
		m = (JewelerBenchMenu) p.f_36096_;
	}

	void fill(String name, int x, int ingots) {
		open(name, x);
		put(INGOT, f_42416_, ingots);
		put(GEM, f_42415_, 1);
	}

	/**
	 * Pushes the menu's changes after each click so the client copy and screen follow.
	 */
	void click(int slot, int b, ClickType t) { m.m_150399_(slot, b, t, p); m.m_38946_(); }
	/**
	 * Makes the stack the carried item, then a left click drops it into the slot.
	 */
	void put(int slot, Item item, int n) { m.m_142503_(new ItemStack(item, n)); click(slot, 0, PICKUP); }
	ItemStack at(int slot) { return m.m_38853_(slot).m_7993_(); }
	ItemStack inv(int i) { return p.m_150109_().m_8020_(i); }
	/**
	 * Counts the item across the 36 main inventory slots.
	 */
	int has(Item item) { int n = 0; for (int i = 0; i < 36; i++) n += inv(i).m_41720_() == item ? inv(i).m_41613_() : 0; return n; }
	/**
	 * Ticks so the client catches up, then renders with the mouse at an offset from the screen's
	 * origin.
	 */
	GuiGraphics draw(int x, int y) { Host.tick(); var g = new GuiGraphics(); scr().m_88315_(g, scr().leftPos() + x, scr().topPos() + y, 0); return g; }
	/**
	 * The status line is the text drawn 16 pixels below the screen's top.
	 */
	String status() { return draw(0, 0).texts.stream().filter(t -> t.y() == scr().topPos() + 16).findFirst().get().text(); }
	static List<String> lines(GuiGraphics g) { return g.tooltips.get(0).lines().stream().map(Component::getString).toList(); }
	/**
	 * Cost labels are the texts drawn in color -1, opaque white.
	 */
	List<String> costs() { return draw(0, 0).texts.stream().filter(t -> t.color() == -1).map(t -> t.text()).toList(); }
	void press(int x, int y) { Host.tick(); scr().mouseClicked(scr().leftPos() + x, scr().topPos() + y, 0); }
	/**
	 * Choices form two columns 50 pixels apart and rows 34 apart starting at (67, 34), so choice 2
	 * is at (67, 68).
	 */
	void choose(int i) { press(67 + i % 2 * 50, 34 + i / 2 * 34); }
	AbstractWidget arrow(String s) { return scr().renderables.stream().filter(w -> w.getMessage().getString().equals(s)).findFirst().get(); }

	/**
	 * Adds n ring recipes page_a, page_b and so on with costs 1 to n, replacing the full recipe
	 * list on both server and client.
	 */
	static void extra(int n) {
		List<Recipe<?>> all = new ArrayList<>(Game.server.m_129894_().m_44013_(MaterialRecipes.JEWELCRAFTING.get()));
		for (int i = 0; i < n; i++) all.add(JewelerBenchRecipe.create(new ResourceLocation("jewelcraft", "page_" + (char) ('a' + i)), "iron", "diamond", Form.RING, i + 1, 1));
		Game.server.m_129894_().m_44024_(all);
		Minecraft.m_91087_().level.m_7465_().m_44024_(all);
	}

	@Test
	void placing() {
		ServerPlayer pl = TestGame.player("bench_place", 1000);
		pl.m_146922_(180);
		ItemStack item = new ItemStack(JewelryItems.JEWELER_BENCH.get());
		BlockPos at = new BlockPos(1000, 64, 2);
		assertEquals(CONSUME, item.m_41720_().m_6225_(new UseOnContext(pl.m_9236_(), pl, InteractionHand.MAIN_HAND, item, new BlockHitResult(null, UP, at, false))));
		var state = pl.m_9236_().m_8055_(at);
		var f = HorizontalDirectionalBlock.f_54117_;
		// Placed while the player looks with yaw 180, the bench faces south.
		assertEquals(SOUTH, state.m_61143_(f));
		assertEquals(WEST, state.m_60717_(Rotation.CLOCKWISE_90).m_61143_(f));
		assertEquals(NORTH, bench().m_6943_(state, Mirror.LEFT_RIGHT).m_61143_(f));
		assertEquals(SOUTH, bench().m_6943_(state, Mirror.FRONT_BACK).m_61143_(f));
	}

	@Test
	void using() {
		open("bench_use", 1100);
		assertInstanceOf(JewelerBenchMenu.class, Game.client(p).f_36096_);
		assertNotSame(m, cm());
		// The client menu is a separate object but shares the server menu's container id.
		assertEquals(m.f_38840_, cm().f_38840_);
		assertSame(cm(), scr().getMenu());
		assertEquals("Jeweler's Bench", scr().getTitle().getString());
	}

	@Test
	void choices() {
		open("bench_choices", 1200);
		assertEquals(tr("empty"), status());
		put(GEM, f_42415_, 1);
		assertEquals(tr("need_ingot"), status());
		put(INGOT, f_42416_, 16);
		assertEquals(tr("select"), status());
		assertEquals(List.of(id("circlet"), id("amulet"), id("ring"), id("bracelet")), cm().choices().stream().map(Choice::id).toList());
		// The four stock designs cost 4, 3, 2 and 3, and the next-page arrow stays hidden.
		assertEquals(List.of("4", "3", "2", "3"), costs());
		assertFalse(arrow(">").f_93624_);
		click(GEM, 0, PICKUP);
		assertEquals(tr("need_gem"), status());
	}

	@Test
	void selecting() {
		fill("bench_select", 1300, 16);
		choose(2);
		ItemStack r = at(RESULT);
		assertEquals(ring(), r.m_41720_());
		assertEquals("iron", MaterialJewelry.metal(r).id());
		assertEquals(f_42415_, MaterialJewelry.inset(r).m_41720_());
		// The status shows the ingot count 16 with the ring's cost of 2 ingots and 1 gem.
		assertEquals(tr("counts", 16, 2, 1, 1), status());
		int cid = m.f_38840_, rev = m.revision();
		// An empty final snapshot at the current revision clears the client's choices.
		JewelryNetwork.send(p, new Snapshot(cid, rev, 0, true, null, List.of()));
		assertTrue(cm().choices().isEmpty());
		// A selection sent with an older revision is ignored, so ring stays chosen on both sides
		// and the client ends with all four choices again.
		JewelryNetwork.CHANNEL.sendToServer(new Selection(cid, rev - 1, id("amulet")));
		assertEquals(id("ring"), m.selected());
		assertEquals(id("ring"), cm().selected());
		assertEquals(4, cm().choices().size());
	}

	@Test
	void taking() {
		fill("bench_take", 1400, 9);
		put(GEM, f_42415_, 8);
		choose(2);
		// Each craft takes 2 ingots and 1 gem: taking to the cursor, swapping into hotbar 0 and
		// throwing leave 9 ingots at 3 and 9 gems at 6.
		click(RESULT, 0, PICKUP);
		assertEquals(ring(), m.m_142621_().m_41720_());
		click(RESULT, 0, SWAP);
		// Menu slot 3 is main inventory slot 9, where the carried ring goes.
		click(3, 0, PICKUP);
		click(RESULT, 0, THROW);
		assertEquals(3, at(INGOT).m_41613_());
		assertEquals(6, at(GEM).m_41613_());
		assertTrue(inv(0).m_41720_() == ring() && inv(9).m_41720_() == inv(0).m_41720_());
		assertTrue(p.m_9236_().entities.stream().anyMatch(e -> e instanceof ItemEntity i && i.m_20185_() == 1400 && i.m_32055_().m_41720_() == inv(0).m_41720_()));
		assertEquals(1, p.m_9236_().sounds.stream().filter(s -> pos.equals(s.pos()) && s.sound() == JewelrySounds.JEWELER_BENCH_CRAFT.get()).count());
		// Fills every empty slot except hotbar 8 and 5, so quick moves can place only one ring at
		// a time.
		for (int i = 0; i < 36; i++) if (i != 8 && i != 5 && inv(i).m_41619_()) p.m_150109_().m_6836_(i, new ItemStack(f_41999_));
		click(RESULT, 0, QUICK_MOVE);
		// The quick move crafts one ring (3 ingots become 1) into hotbar 8 before slot 5. The
		// single ingot left is a shortage.
		assertEquals(1, at(INGOT).m_41613_());
		assertEquals(inv(0).m_41720_(), inv(8).m_41720_());
		assertTrue(inv(5).m_41619_() && at(RESULT).m_41619_());
		assertTrue(draw(0, 0).texts.stream().anyMatch(t -> t.text().equals(tr("shortage"))));
		put(INGOT, f_42416_, 8);
		click(RESULT, 0, QUICK_MOVE);
		// After topping up to 9 ingots, the next quick move crafts one ring (9 becomes 7) into
		// slot 5. That makes five crafts in all, counted by both the event and the recipe trigger.
		assertEquals(7, at(INGOT).m_41613_());
		assertEquals(inv(0).m_41720_(), inv(5).m_41720_());
		assertEquals(5, CRAFTED.stream().filter(e -> e.getEntity() == p).count());
		assertEquals(5, CriteriaTriggers.f_279543_.calls.stream().filter(c -> c.player() == p && c.recipe().equals(id("ring"))).count());
	}

	@Test
	void movingItems() {
		open("bench_move", 1500);
		var inv = p.m_150109_();
		inv.m_6836_(9, new ItemStack(f_42416_, 5));
		inv.m_6836_(0, new ItemStack(f_42415_, 2));
		inv.m_6836_(10, new ItemStack(f_41999_));
		inv.m_6836_(1, new ItemStack(f_42534_));
		// Menu slots 3 and 4 are inventory slots 9 and 10, and slots 30 and 31 are hotbar 0 and 1.
		// Ingots and diamonds go into the bench, while the other two items only swap between main
		// inventory and hotbar.
		for (int s : new int[] {3, 30, 4, 31}) click(s, 0, QUICK_MOVE);
		assertEquals(5, at(INGOT).m_41613_());
		assertEquals(2, at(GEM).m_41613_());
		assertEquals(f_41999_, inv(0).m_41720_());
		assertEquals(f_42534_, inv(9).m_41720_());
	}

	@Test
	void closing() {
		open("bench_close", 1600);
		put(INGOT, f_42416_, 5);
		scr().onClose();
		assertNull(Minecraft.m_91087_().screen);
		// Closing the screen, leaving the server and stopping the server each return the inputs to
		// the inventory. The last two also reset the player to the inventory menu.
		assertEquals(5, has(f_42416_));
		open("bench_leave", 1650);
		put(GEM, f_42415_, 2);
		Host.leave(p);
		assertEquals(2, has(f_42415_));
		assertSame(p.f_36095_, p.f_36096_);
		open("bench_stop", 1700);
		put(INGOT, f_42416_, 3);
		MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(Game.server));
		assertEquals(3, has(f_42416_));
		assertSame(p.f_36095_, p.f_36096_);
	}

	@Test
	void paging() {
		extra(17);
		try {
			fill("bench_page", 1750, 20);
			// 17 extra recipes plus the four stock designs make 21 choices, shown four per page.
			assertEquals(21, cm().choices().size());
			assertEquals(List.of("4", "3", "2", "1"), costs());
			assertTrue(arrow(">").f_93623_ && arrow(">").f_93624_ && !arrow("<").f_93623_);
			press(143, 102);
			assertEquals(List.of("2", "3", "4", "5"), costs());
			for (int i = 0; i < 5; i++) press(143, 102);
			// One press plus five more reach the sixth page, which holds the single last choice.
			assertEquals(List.of("3"), costs());
			assertTrue(arrow("<").f_93623_ && !arrow(">").f_93623_);
			int cid = m.f_38840_;
			List<Choice> page = cm().choices().subList(0, 16);
			// A non-final chunk is held back, so the client keeps its 21 choices until the final
			// chunk arrives.
			JewelryNetwork.send(p, new Snapshot(cid, 99, 0, false, null, page));
			assertEquals(21, cm().choices().size());
			JewelryNetwork.send(p, new Snapshot(cid, 99, 16, true, null, page.subList(0, 1)));
			// The final chunk at offset 16 with one entry leaves 16 + 1 = 17 choices.
			assertEquals(17, cm().choices().size());
			// Sending all 21 choices in one snapshot, or an offset of -1, is rejected.
			assertThrows(IllegalArgumentException.class, () -> JewelryNetwork.send(p, new Snapshot(cid, 1, 0, true, null, cm().choices())));
			assertThrows(IllegalArgumentException.class, () -> JewelryNetwork.send(p, new Snapshot(cid, 1, -1, true, null, page)));
		} finally {
			Host.reloadDataPack();
		}
	}

	@Test
	void reload() {
		fill("bench_reload", 1800, 16);
		try {
			extra(1);
			Host.tick();
			// Changing recipes alone does not refresh an open bench; only the datapack sync event
			// does.
			assertEquals(4, cm().choices().size());
			MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(Game.server.m_6846_(), null));
			Host.tick();
			assertEquals(5, cm().choices().size());
		} finally {
			Host.reloadDataPack();
		}
		Host.tick();
		// After the datapack reload the bench is back to the four stock designs.
		assertEquals(4, cm().choices().size());
	}

	@Test
	void screen() {
		open("bench_screen", 1900);
		put(INGOT, f_42416_, 16);
		// With ingots but no gem, hovering the gem slot shows only the gem hint.
		assertEquals(List.of(tr("gem_hint")), lines(draw(21, 79)));
		put(GEM, f_42415_, 1);
		List<String> want = new ArrayList<>(MaterialJewelry.create(Form.CIRCLET, "iron", "diamond", new ItemStack(f_42415_)).m_41651_(Game.client(p), TooltipFlag.NORMAL).stream().map(Component::getString).toList());
		// The first choice's tooltip is the circlet's own tooltip, followed by its cost of 4
		// ingots and 1 gem and a preservation line.
		want.addAll(List.of(tr("cost", 4, 1), tr("preservation")));
		assertEquals(want, lines(draw(67, 34)));
		String key = "screen.jewelcraft.select", old = Lang.get(key);
		Lang.putAll(Map.of(key, "x".repeat(50)));
		try {
			// A 50-character translation is cut to 36 characters in the status line.
			assertEquals("x".repeat(36), status());
		} finally {
			Lang.putAll(Map.of(key, old));
		}
	}
}
