/*
 * Exercises the event handlers behind jewelry enchantments on the test server. These cover
 * Satisfication's food and hunger rules, critical hits, Sodalite crop growth and farmland, and the
 * healing aura's target choice and pacing. Helpers record every spawned player and mob and every
 * config change in static lists. After each test, undo reverts the configs, removes the players
 * and discards the mobs, so tests don't see each other's state. Each test works in its own x
 * range.
 */
package net.solmetor.jewelcraft.events;

import static net.minecraft.world.entity.EntityType.*;
import static net.minecraft.world.level.block.Blocks.*;
import static net.solmetor.jewelcraft.init.JewelryConfig.*;
import static net.solmetor.jewelcraft.init.JewelryEnchantments.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.registries.RegistryObject;
import net.solmetor.jewelcraft.TestGame;
import net.solmetor.jewelcraft.equipment.JewelryLoadout.Form;
import org.junit.jupiter.api.*;
import standin.*;

class EnchantmentEventsTest {
	/**
	 * Reading TestGame.DIR first initializes TestGame before OVERWORLD below reads the server.
	 */
	static final Object BOOT = TestGame.DIR;
	static final ServerLevel OVERWORLD = Game.server.m_129783_();
	static final MobEffect REGEN = MobEffects.f_19605_, HUNGER = MobEffects.f_19612_;
	static final RandomSource RANDOM = () -> new Random(1);
	static final List<ServerPlayer> PLAYERS = new ArrayList<>();
	static final List<Entity> MOBS = new ArrayList<>();
	static final List<Runnable> UNDO = new ArrayList<>();

	/**
	 * Every player made here is recorded so undo removes it after the test.
	 */
	static ServerPlayer p(String n, double x) { ServerPlayer p = TestGame.player("events_" + n, x); PLAYERS.add(p); return p; }

	/**
	 * Puts copper jewelry with an amethyst and the one given enchantment into slot 0 of the named
	 * slot.
	 */
	static ServerPlayer w(String n, double x, String slot, Form f, RegistryObject<Enchantment> e) {
		ServerPlayer p = p(n, x);
		assertTrue(Curios.wear(p, slot, 0, TestGame.jewelry(f, "copper", "amethyst", e.get())));
		return p;
	}

	/**
	 * Health is set before the mob is added, so it enters the level already hurt.
	 */
	static LivingEntity mob(EntityType<?> t, Level l, double x, double z, float hp) {
		LivingEntity m = (LivingEntity) t.m_20615_(l);
		m.m_6034_(x, 64, z);
		m.m_21153_(hp);
		l.addFreshEntity(m);
		MOBS.add(m);
		return m;
	}

	/**
	 * Remembers the old value before overwriting it so undo can put it back.
	 */
	static <T> void set(ConfigValue<T> v, T x) { T o = v.get(); UNDO.add(() -> v.set(o)); v.set(x); }

	/**
	 * Ticks first, then sets the fall distance so values above 0 allow a critical hit. Returns the
	 * health the target lost and heals it to full, so the next hit starts from the same point.
	 */
	static float hit(ServerPlayer p, LivingEntity t, float fall, int ticks) {
		for (int i = 0; i < ticks; i++) Host.tick();
		p.fallDistance = fall;
		float h = t.m_21223_();
		p.attack(t);
		h -= t.m_21223_();
		t.m_21153_(t.m_21233_());
		return h;
	}

	/**
	 * Places the crop's default state, gives it one random tick and reports whether the state
	 * changed.
	 */
	static boolean grow(Block b, int x, int y) {
		BlockPos pos = new BlockPos(x, y, 0);
		var s = b.m_49966_();
		OVERWORLD.m_7731_(pos, s, 2);
		b.m_213898_(s, OVERWORLD, pos, RANDOM);
		return OVERWORLD.m_8055_(pos) != s;
	}

	/**
	 * Drops the entity onto fresh farmland from distance 9 and returns the block left afterwards.
	 */
	static Block trample(Entity e) {
		BlockPos f = new BlockPos(4230, 63, 0);
		OVERWORLD.m_46597_(f, FARMLAND.m_49966_());
		((FarmBlock) FARMLAND).m_142072_(OVERWORLD, OVERWORLD.m_8055_(f), f, e, 9);
		return OVERWORLD.m_8055_(f).m_60734_();
	}

	/**
	 * Matches only the aura's effect (level 1, 60 ticks), not the long regeneration given by hand.
	 */
	static boolean healed(LivingEntity m) { MobEffectInstance e = m.getEffect(REGEN); return e != null && e.m_19564_() == 1 && e.m_19557_() == 60; }

	/**
	 * Ticks at least once, until game time is a multiple of HEAL_INTERVAL, so exactly one healing
	 * pass runs.
	 */
	static void pass() { do Host.tick(); while (OVERWORLD.m_46467_() % HEAL_INTERVAL.get() != 0); }

	@AfterEach
	void undo() { UNDO.forEach(Runnable::run); UNDO.clear(); PLAYERS.forEach(Host::leave); PLAYERS.clear(); MOBS.forEach(Entity::discard); MOBS.clear(); }

	@Test
	void satisficationRaisesFoodAndRefusesHunger() {
		ServerPlayer p = w("a", 4000, "head", Form.CIRCLET, SATISFICATION);
		var f = p.m_36324_();
		f.m_38705_(3);
		Host.tick();
		// Food level 3 is raised to FOOD, while 19 is already higher and stays as it is.
		assertEquals((int) FOOD.get(), f.m_38702_());
		f.m_38705_(19);
		Host.tick();
		assertEquals(19, f.m_38702_());
		assertFalse(p.m_7292_(new MobEffectInstance(HUNGER, 99)));
		assertTrue(p.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 99)));
		Curios.wear(p, "head", 0, ItemStack.f_41583_);
		f.m_38705_(3);
		Host.tick();
		assertEquals(3, f.m_38702_());
		assertTrue(p.m_7292_(new MobEffectInstance(HUNGER, 99)));
	}

	@Test
	void criticalRingBoostsAndRollsCriticalHits() {
		ServerPlayer p = w("b", 4100, "bracelet", Form.BRACELET, CRITICAL), v = p("c", 4101);
		LivingEntity cow = mob(COW, OVERWORLD, 4102, 0, 10);
		// The base is a plain hit on another player, which gets no bonus from the ring.
		float base = hit(p, v, 0, 5);
		// A falling hit on the cow deals base × (1.5 + CRIT/100).
		assertEquals(base * (1.5F + CRIT.get() / 100F), hit(p, cow, 1, 5), 1e-4);
		set(CRITCHAN, 100);
		// With CRITCHAN at 100 a random crit is certain on mobs and scales by 1 + CRITRNG/100, yet
		// players still take only base damage.
		assertEquals(base * (1 + CRITRNG.get() / 100F), hit(p, cow, 0, 5), 1e-4);
		assertEquals(base, hit(p, v, 0, 5), 1e-4);
		// After a single tick the attack is far from ready and deals under 30% of base.
		assertTrue(hit(p, cow, 0, 1) < base * .3F);
		set(RNGCRIT, false);
		assertEquals(base, hit(p, cow, 0, 5), 1e-4);
		set(VANCRIT, false);
		// With VANCRIT off even a falling hit deals only base damage.
		assertEquals(base, hit(p, cow, 1, 5), 1e-4);
	}

	@Test
	void sodaliteGrowsNearbyCropsAndKeepsFarmland() {
		// Thirty-two players without jewelry gather at 4200 before the wearer joins.
		for (int i = 0; i < 32; i++) p("f" + i, 4200);
		ServerPlayer w = w("d", 4208.4, "ring", Form.RING, SODALITE);
		assertTrue(grow(WHEAT, 4214, 64));
		assertTrue(grow(PUMPKIN_STEM, 4214, 62));
		assertFalse(grow(PUMPKIN_STEM, 4214, 67));
		assertFalse(grow(WHEAT, 4216, 64));
		// A crop near the plain players at 4204 gets no growth in eight tries.
		for (int i = 0; i < 8; i++) assertFalse(grow(WHEAT, 4204, 64));
		// A crop in range that grew earlier now fails within the same tick and grows again after
		// the tick.
		assertFalse(grow(WHEAT, 4214, 64));
		Host.tick();
		assertTrue(grow(WHEAT, 4214, 64));
		// The wearer leaves farmland intact, while a plain player turns it to dirt.
		assertEquals(FARMLAND, trample(w));
		assertEquals(DIRT, trample(PLAYERS.get(0)));
	}

	@Test
	void healingAuraHealsEachEligibleMobOnce() {
		set(HEAL_TARGETS, 2);
		w("e", 4300, "necklace", Form.AMULET, ZILLYAURA);
		w("g", 4300, "ring", Form.RING, ZILLYAURA);
		OVERWORLD.m_46597_(new BlockPos(4300, 65, 2), DIRT.m_49966_());
		LivingEntity reg = mob(COW, OVERWORLD, 4302, 0, 5);
		reg.m_7292_(new MobEffectInstance(REGEN, 999));
		List<LivingEntity> all = List.of(reg, mob(ZOMBIE_HORSE, OVERWORLD, 4301, 0, 5), mob(ZOMBIE, OVERWORLD, 4301, 0, 5), mob(COW, OVERWORLD, 4301, 1, 10), mob(COW, OVERWORLD, 4300, 5, 5), mob(COW, OVERWORLD, 4307, 7, 5),
				mob(COW, OVERWORLD, 4301, 0, 5), mob(IRON_GOLEM, OVERWORLD, 4301, 0, 50), mob(VILLAGER, OVERWORLD, 4301, 0, 5), mob(COW, OVERWORLD, 4301, 0, 5), mob(COW, OVERWORLD, 4301, 0, 5));
		pass();
		String s = "";
		for (LivingEntity m : all) s += healed(m) ? 1 : 0;
		// Two wearers each heal HEAL_TARGETS = 2 mobs. The cow already regenerating, the undead,
		// the cow at full health, the cow at z 5 past the dirt block and the one at (4307, 7) are
		// skipped. Of the five eligible mobs four are healed, and the last cow is left.
		assertEquals("00000011110", s);
		set(HEAL_TARGETS, 0);
		LivingEntity cow = mob(COW, OVERWORLD, 4350, 0, 5);
		w("e0", 4350, "ring", Form.RING, ZILLYAURA);
		pass();
		// A limit of 0 heals nothing.
		assertFalse(healed(cow));
	}

	@Test
	void healingPassesStartAtALevelThatMovesEachInterval() {
		ServerLevel nether = Game.server.levels.get(Level.f_46429_);
		w("h", 4400, "ring", Form.RING, ZILLYAURA).teleportTo(nether, 4400, 64, 0, 0, 0);
		w("i", 4400, "ring", Form.RING, ZILLYAURA);
		List<LivingEntity> c = new ArrayList<>();
		for (ServerLevel l : List.of(OVERWORLD, nether)) {
			c.add(mob(COW, l, 4401, 0, 5));
			// 256 healthy cows per level crowd the search around each tracked cow.
			for (int i = 0; i < 256; i++) mob(COW, l, 4401, 0, 10);
		}
		int[] got = new int[2];
		for (int n = 0; n < 3; n++) {
			pass();
			int k = 0;
			// Removing the effect makes a healed cow eligible again for the next pass.
			for (int j = 0; j < 2; j++) if (healed(c.get(j))) { got[j]++; k++; c.get(j).removeEffect(REGEN); }
			// Each pass heals exactly one of the two tracked cows, and over three passes both
			// levels get a turn.
			assertEquals(1, k);
		}
		assertTrue(got[0] > 0 && got[1] > 0);
	}
}
