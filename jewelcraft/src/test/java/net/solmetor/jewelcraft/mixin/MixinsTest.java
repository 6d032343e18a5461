/*
 * Tests jewelry behaviour on a test server: enchanted pieces that replace an incoming effect with
 * another, a TOTEM in the inventory keeping a ring wearer alive, which villagers throw gifts, and
 * magnetic pieces pulling drops toward crouching wearers. Three Forge listeners act only on the
 * object held in veto, so a test blocks an effect, player or item by assigning it before acting. p
 * and drop record what they make in PLAYERS and ITEMS. After every test, out() undoes config
 * edits, clears veto and calls Host.leave on each recorded player.
 */
package net.solmetor.jewelcraft.mixin;

import static net.minecraft.world.effect.MobEffects.*;
import static net.solmetor.jewelcraft.init.JewelryConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.behavior.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.solmetor.jewelcraft.TestGame;
import net.solmetor.jewelcraft.config.JewelerConfig;
import net.solmetor.jewelcraft.effect.*;
import net.solmetor.jewelcraft.equipment.JewelryLoadout.Form;
import net.solmetor.jewelcraft.init.*;
import org.junit.jupiter.api.*;
import standin.*;

class MixinsTest {
	static final Item TOTEM = Items.f_42747_, DIAMOND = Items.f_42415_;
	static final List<ServerPlayer> PLAYERS = new ArrayList<>();
	static final List<ItemEntity> ITEMS = new ArrayList<>();
	/**
	 * Effect, player or item the listeners block; null blocks nothing.
	 */
	static Object veto;
	static int mode, savedTargets, savedBudget;
	static {
		TestGame.dir();
		savedTargets = MAGNET_TARGETS.get(); savedBudget = MAGNET_BUDGET.get();
		var b = MinecraftForge.EVENT_BUS;
		b.addListener((MobEffectEvent.Applicable e) -> { if (e.getEffectInstance().m_19544_() == veto) e.setResult(MobEffectEvent.Result.DENY); });
		// Mode 2 cancels the event; any other vetoed mode writes a fresh TOTEM into the event's
		// slot.
		b.addListener((InventoryTotemEvent e) -> { if (e.getPlayer() == veto) { if (mode == 2) e.setCanceled(true); else inv(e.getPlayer()).set(e.getSlot(), new ItemStack(TOTEM)); } });
		b.addListener((MagnetPullEvent e) -> { if (e.getItem() == veto) e.setCanceled(true); });
	}
	@AfterEach void out() {
		MAGNET_TARGETS.set(savedTargets); MAGNET_BUDGET.set(savedBudget);
		JewelerConfig.HERO_GIFTS.set(true); veto = null;
		PLAYERS.forEach(Host::leave); PLAYERS.clear();
	}
	static ServerPlayer p(String n, double x, String slot, Form f, Enchantment e) {
		var p = TestGame.player("mixins_" + n, x);
		PLAYERS.add(p);
		if (f != null) Curios.wear(p, slot, 0, TestGame.jewelry(f, "gold", "diamond", e));
		return p;
	}
	static List<ItemStack> inv(ServerPlayer p) { return p.m_150109_().f_35974_; }
	static MobEffectInstance fx(MobEffect e, int d) { return new MobEffectInstance(e, d); }

	@Test void fluorite() {
		var e = JewelryEnchantments.RAINBOW.get();
		ServerPlayer p = p("fa", 5000, "necklace", Form.AMULET, e), q = p("fb", 5002, "", null, e);
		var c = Game.client(p);
		int d = CONVERSION_DURATION.get(), a = CONVERSION_AMPLIFIER.get();
		// f_19605_ must show the configured d and a, not d + 9 and a + 3, keeping the three flags;
		// the -1 below also comes out as d.
		p.m_7292_(new MobEffectInstance(f_19614_, d + 9, a + 3, true, false, true));
		var r = p.getEffect(f_19605_);
		assertEquals(List.of(d, a, true, false, true), List.of(r.m_19557_(), r.m_19564_(), r.m_19571_(), r.m_19572_(), r.m_19575_()));
		p.m_7292_(fx(f_19597_, -1));
		assertEquals(d, p.getEffect(f_19596_).m_19557_());
		p.m_7292_(fx(f_19613_, 9));
		veto = f_19610_;
		// The denied f_19610_ makes m_7292_ return false, and f_19613_ on the amulet wearer must
		// not have left f_19600_.
		assertFalse(p.m_7292_(fx(f_19610_, 9)) || p.m_21023_(f_19611_) || p.m_21023_(f_19614_) || p.m_21023_(f_19600_));
		c.m_7292_(fx(f_19614_, 9));
		q.m_7292_(fx(f_19614_, 9));
		assertTrue(c.m_21023_(f_19614_) && q.m_21023_(f_19614_));
		Curios.wear(q, "ring", 0, TestGame.jewelry(Form.RING, "gold", "diamond", e));
		q.m_7292_(fx(f_19613_, 9));
		// With a ring, q turns f_19613_ into f_19600_ with the incoming duration 9, not a
		// configured one.
		assertEquals(9, q.getEffect(f_19600_).m_19557_());
	}

	@Test void inventoryTotem() {
		// 0 kill, 1 held, 2 cancel, 3 swap, 4 no piece, 5 rescue
		for (int m = 0; m < 6; m++) {
			var q = p("t" + m, 5100 + m, "ring", Form.RING, JewelryEnchantments.TOTEM.get());
			inv(q).set(5, new ItemStack(TOTEM)); inv(q).set(9, new ItemStack(TOTEM));
			q.m_7292_(fx(f_19614_, 99));
			if (m == 1) inv(q).set(0, new ItemStack(TOTEM));
			if (m == 4) Curios.wear(q, "ring", 0, ItemStack.f_41583_);
			veto = m == 2 || m == 3 ? q : null; mode = m;
			q.m_6469_(new DamageSource(m == 0 ? DamageTypes.GENERIC_KILL : DamageTypes.GENERIC), 99);
			assertEquals(m == 1 || m == 5, q.m_6084_());
			// Slot 0 must satisfy m_41619_ in every mode and slot 5 only in mode 5, whose rescue
			// spends it; slot 9 keeps its TOTEM throughout.
			assertTrue(inv(q).get(0).m_41619_() && inv(q).get(5).m_41619_() == (m == 5) && inv(q).get(9).m_150930_(TOTEM));
		}
		// Index 5 is the mode 5 player, because the loop adds one player per mode and out()
		// empties the list between tests.
		var q = PLAYERS.get(5);
		assertEquals(1F, q.m_21223_());
		// Compared as strings, so order and every value count.
		assertEquals(List.of(new MobEffectInstance(f_19605_, 900, 1), new MobEffectInstance(f_19617_, 100, 1), fx(f_19607_, 800)).toString(), q.getActiveEffects().toString());
		assertTrue(q.m_9236_().entityEvents.stream().anyMatch(v -> v.entity() == q && v.id() == 35));
		assertEquals(1, q.stats.get(Stats.f_12982_.m_12902_(TOTEM)));
		assertTrue(CriteriaTriggers.f_10551_.calls.stream().anyMatch(c -> c.player() == q));
	}
	static List<Item> gift(ServerPlayer h, VillagerProfession f, boolean b) {
		var v = EntityType.VILLAGER.m_20615_(h.m_9236_());
		v.setVillagerData(new VillagerData(f, 1)); v.setBaby(b);
		// Discarding each thrown entity keeps gifts out of the level.
		return new GiveGiftToHero().throwGift(v, h).stream().map(i -> { i.discard(); return i.m_32055_().m_41720_(); }).toList();
	}

	@Test void jewelerGift() {
		var p = p("gi", 5200, "", null, null);
		var j = JewelryVillagers.JEWELER.get();
		var table = Set.of(Items.f_151049_, Items.f_42692_, Items.f_42616_);
		// An adult jeweler throws one item from table; the baby, the cleric and the jeweler with
		// HERO_GIFTS off throw none of it.
		List<Item> g = gift(p, j, false), kept = new ArrayList<>(gift(p, j, true));
		assertTrue(g.size() == 1 && table.contains(g.get(0)));
		kept.addAll(gift(p, VillagerProfession.CLERIC, false));
		JewelerConfig.HERO_GIFTS.set(false);
		kept.addAll(gift(p, j, false));
		assertTrue(Collections.disjoint(table, kept));
	}
	static ItemEntity drop(double x, Item k, double v) {
		// Uses player 0's level, so a test must create a player before dropping.
		var i = new ItemEntity(PLAYERS.get(0).m_9236_(), x, 64.5, 0, new ItemStack(k));
		i.m_20256_(i.m_20184_().m_82520_(v, 0, 0));
		ITEMS.add(i);
		i.m_9236_().addFreshEntity(i);
		return i;
	}
	static ItemEntity drop(double x) { return drop(x, DIAMOND, 0); }
	/**
	 * Ticks one MAGNET_INTERVAL, then returns each drop's x from m_20184_ in drop order and
	 * discards the drops, so each call sees only new ones.
	 */
	static double[] pass() {
		for (int i = 0; i < MAGNET_INTERVAL.get(); i++) Host.tick();
		double[] v = ITEMS.stream().mapToDouble(i -> i.m_20184_().x).toArray();
		ITEMS.forEach(ItemEntity::discard); ITEMS.clear();
		return v;
	}

	@Test void magnet() {
		var e = JewelryEnchantments.MAGNETIC.get();
		ServerPlayer a = p("ma", 5300, "necklace", Form.AMULET, e), b = p("mb", 5306, "head", Form.CIRCLET, e);
		p("mc", 5330, "necklace", Form.AMULET, e);
		a.setShiftKeyDown(true); b.setShiftKeyDown(true);
		var tie = drop(5303);
		drop(5302, DIAMOND, -.4); drop(5301.5, DIAMOND, .2);
		drop(5305); drop(5301, TOTEM, 0);
		drop(5301).setPickUpDelay(20);
		drop(5301).setTarget(UUID.randomUUID());
		drop(5301).setThrower(UUID.randomUUID()); drop(5331);
		// tie at 5303 is 3 from both a and b, so the lower UUID wins it: -0.25 toward a at 5300,
		// or +0.25 toward b at 5306.
		double t = a.m_20148_().compareTo(b.m_20148_()) < 0 ? -.25 : .25;
		// 5302 with -0.4 ends at -0.5 and 5301.5 with 0.2 at -0.1; 5305, 1 from b against 5 from
		// a, gets +0.25; the rest stay 0.
		assertArrayEquals(new double[] {t, -.5, -.1, .25, 0, 0, 0, 0, 0}, pass(), 1e-9);
		assertTrue(tie.f_19864_);
		b.setShiftKeyDown(false); MAGNET_TARGETS.set(1);
		// The vetoed drop stays 0 without using up the single target, so the first plain 5302 drop
		// still moves; 5306.2 stays 0 now that b stands.
		veto = drop(5302);
		drop(5306.2); drop(5302); drop(5302);
		assertArrayEquals(new double[] {0, 0, -.25, 0}, pass(), 1e-9);
		MAGNET_TARGETS.set(savedTargets); MAGNET_BUDGET.set(1);
		drop(5302); drop(5302);
		assertArrayEquals(new double[] {-.25, 0}, pass(), 1e-9);
	}
}
