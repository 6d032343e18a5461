/*
 * Checks what worn jewelry does to a server player. It covers material stat bonuses and their
 * removal when the player dies, turns spectator, respawns, changes dimension or leaves. It also
 * covers gem enchantment effects, the Curios fortune, looting and piglin hooks, and
 * enchanting-table rules. Items are built by j and put into Curios slots, and Host.tick applies
 * the modifiers, so the tests tick between wearing and reading values. Tests that change IRON,
 * COPPER or GOLDEN rely on restore to reset them. Each player spawns at its own x.
 */
package net.solmetor.jewelcraft.effect;

import static net.solmetor.jewelcraft.equipment.JewelryLoadout.Form.*;
import static net.solmetor.jewelcraft.init.JewelryConfig.*;
import static net.solmetor.jewelcraft.init.JewelryEnchantments.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.solmetor.jewelcraft.TestGame;
import net.solmetor.jewelcraft.equipment.JewelryLoadout.Form;
import net.solmetor.jewelcraft.init.JewelryItems;
import net.solmetor.jewelcraft.item.JewelryItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import standin.Curios;
import standin.Host;
import top.theillusivec4.curios.api.SlotContext;

class WornJewelryTest {
	/**
	 * Turns the registry objects into enchantments for TestGame.jewelry. The varargs may be empty
	 * for plain jewelry.
	 */
	@SafeVarargs static ItemStack j(Form f, String m, String g, RegistryObject<Enchantment>... e) { return TestGame.jewelry(f, m, g, Stream.of(e).map(RegistryObject::get).toArray(Enchantment[]::new)); }
	static void wear(ServerPlayer p, String s, int i, ItemStack st) { assertTrue(Curios.wear(p, s, i, st)); }
	/**
	 * v reads the value with modifiers and b the base value; the formulas below compare the two.
	 */
	static double v(ServerPlayer p, Attribute a) { return p.m_21133_(a); }
	static double b(ServerPlayer p, Attribute a) { return p.m_21051_(a).m_22115_(); }
	static void eq(double e, double a) { assertEquals(e, a, 1e-6); }
	/**
	 * Counts modifiers over every registered attribute the player has, skipping attributes it
	 * lacks. The clearing test uses it to see the three modifiers from its ring appear and then
	 * vanish.
	 */
	static long mods(ServerPlayer p) { return ForgeRegistries.ATTRIBUTES.getValues().stream().map(p::m_21051_).filter(i -> i != null).mapToLong(i -> i.m_22122_().size()).sum(); }
	/**
	 * Ring slot 0 context with the cosmetic and visible flags set. Jewelry queried through it must
	 * give no fortune or piglin effect.
	 */
	static SlotContext cosmetic(ServerPlayer p) { return new SlotContext("ring", p, 0, true, true); }

	/**
	 * Resets the three options to the values every test assumes at the start.
	 */
	@AfterEach
	void restore() { IRON.set(1.0); COPPER.set(.1); GOLDEN.set(true); }

	@Test
	void materialBonuses() {
		ServerPlayer p = TestGame.player("worn_m", 3000);
		Attribute t = Attributes.f_22285_, h = Attributes.f_22276_;
		for (int i = 0; i < 2; i++) wear(p, "ring", i, j(RING, "iron", "emerald"));
		Host.tick();
		// Two iron rings give toughness 1 and raise health to 24.
		eq(1, v(p, t)); eq(24, v(p, h));
		wear(p, "necklace", 0, j(AMULET, "iron", "emerald"));
		wear(p, "head", 0, j(CIRCLET, "iron", "emerald"));
		wear(p, "bracelet", 0, j(BRACELET, "copper", "emerald"));
		Host.tick();
		// With COPPER .1 the copper bracelet yields .05, half the option's value.
		eq(4, v(p, t)); eq(32, v(p, h)); eq(.05, v(p, Attributes.f_22278_));
		// Option changes take effect on the next tick without wearing the items again. COPPER .2
		// then yields .1, and IRON .5 lowers toughness from 4 to 2.25.
		IRON.set(.5); COPPER.set(.2);
		// Health is filled to the old maximum first, so the later drop to 28 shows current health
		// being cut down with max health.
		p.m_21153_(32);
		Host.tick();
		eq(2.25, v(p, t)); eq(.1, v(p, Attributes.f_22278_));
		wear(p, "head", 0, ItemStack.f_41583_); wear(p, "bracelet", 0, ItemStack.f_41583_);
		Host.tick();
		eq(1.25, v(p, t)); eq(28, v(p, h)); eq(28, p.m_21223_()); eq(0, v(p, Attributes.f_22278_));
	}

	@Test
	void clearing() {
		ServerPlayer p = TestGame.player("worn_c", 3020);
		wear(p, "ring", 0, j(RING, "iron", "emerald", HELIODOR));
		Host.tick(); p.m_21153_(24);
		// After a dimension change and a tick the 24 health set earlier is kept, so swapping
		// modifiers there does not cut the player's health.
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(p, Level.f_46428_, Level.f_46429_));
		Host.tick();
		eq(24, p.m_21223_());
		// Death at 0 health, spectator mode, respawn, a dimension change and leaving must each
		// remove every modifier at once, without waiting for a tick.
		for (Runnable r : List.<Runnable>of(() -> { p.m_21153_(0); Host.tick(); }, () -> { p.spectator = true; Host.tick(); },
				() -> MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(p, false)),
				() -> MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(p, Level.f_46428_, Level.f_46429_)), () -> Host.leave(p))) {
			// Every case starts from a living, non-spectator player whose ring has been applied by
			// a tick.
			p.spectator = false; p.m_21153_(20);
			Host.tick();
			assertEquals(3, mods(p));
			r.run();
			assertEquals(0, mods(p));
		}
	}

	@Test
	void heliodor() {
		ServerPlayer p = TestGame.player("worn_h", 3040);
		ItemStack r = j(RING, "iron", "diamond", HELIODOR);
		wear(p, "ring", 0, r); wear(p, "ring", 1, j(RING, "iron", "diamond", HELIODOR));
		Host.tick();
		// Two Heliodor rings give LUCK only once, and the amulet adds a second LUCK.
		eq(LUCK.get(), v(p, Attributes.f_22286_));
		wear(p, "necklace", 0, j(AMULET, "iron", "diamond", HELIODOR));
		Host.tick();
		eq(2 * LUCK.get(), v(p, Attributes.f_22286_));
		assertEquals(FORT.get(), Curios.fortune(p, null));
		assertEquals(LOOT.get(), Curios.looting(p, null, null, 0));
		// The same ring gives no fortune through a cosmetic slot.
		assertEquals(0, ((JewelryItem) r.m_41720_()).getFortuneLevel(cosmetic(p), null, r));
	}

	@Test
	void alexandriteAndFriends() {
		ServerPlayer p = TestGame.player("worn_x", 3060);
		wear(p, "ring", 0, j(RING, "iron", "diamond", ALEXANDRITE, INFUSED));
		wear(p, "necklace", 0, j(AMULET, "iron", "diamond", ALEXANDRITE, AQUAMARINE));
		wear(p, "bracelet", 0, j(BRACELET, "iron", "diamond", BLOODY));
		BlockPos w = BlockPos.m_274561_(3060, 65, 0);
		// Water stands at the player's spot during the one tick, with low air (100) and health 3,
		// then is cleared before the checks.
		p.m_9236_().m_46597_(w, Blocks.WATER.m_49966_());
		p.m_20301_(100); p.m_21153_(3);
		Host.tick();
		p.m_9236_().m_46597_(w, Blocks.AIR.m_49966_());
		Attribute reach = ForgeMod.BLOCK_REACH.get(), mov = Attributes.f_22279_, as = Attributes.f_22283_, swim = ForgeMod.SWIM_SPEED.get();
		// Reach stacks for both Alexandrite pieces, while movement speed below is raised only once
		// by MOVSPD percent.
		eq(b(p, reach) + 2 * REACH.get(), v(p, reach));
		eq(b(p, mov) * (1 + MOVSPD.get() / 100.0), v(p, mov));
		eq(STEP.get(), v(p, ForgeMod.STEP_HEIGHT_ADDITION.get()));
		eq(b(p, as) * (1 + ATKSPD.get() / 100.0), v(p, as));
		eq(b(p, swim) * (1 + SWMSPD.get() / 100.0), v(p, swim));
		// The Aquamarine amulet refilled air to the maximum during the tick.
		assertEquals(p.m_6062_(), p.m_20146_());
		// The Bloody bracelet worn at health 3 must leave attack damage at 1.6.
		eq(1.6, v(p, Attributes.f_22281_));
	}

	@Test
	void curiosRules() {
		ServerPlayer p = TestGame.player("worn_u", 3080);
		ItemStack g = j(RING, "gold", "diamond");
		// Using the ring equips it and empties the held stack.
		assertTrue(Curios.equipFromUse(p, g));
		assertTrue(g.m_41619_());
		Host.tick();
		assertEquals(1, mods(p));
		assertTrue(Curios.piglinsNeutral(p));
		ItemStack worn = Curios.handler(p).getCurios().get("ring").getStacks().getStackInSlot(0);
		// A cosmetic slot does not count for piglin neutrality.
		assertFalse(((JewelryItem) worn.m_41720_()).makesPiglinsNeutral(cosmetic(p), worn));
		GOLDEN.set(false);
		assertFalse(Curios.piglinsNeutral(p));
		GOLDEN.set(true);
		wear(p, "ring", 0, j(RING, "iron", "diamond"));
		// Replacing the gold ring with an iron one ends neutrality.
		assertFalse(Curios.piglinsNeutral(p));
	}

	@Test
	void enchantmentRules() {
		assertFalse(INFUSED.get().m_44695_(BLOODY.get()));
		assertFalse(MAGNETIC.get().m_44695_(AQUAMARINE.get()));
		assertTrue(INFUSED.get().m_44695_(MAGNETIC.get()));
		assertTrue(HELIODOR.get().m_44695_(INFUSED.get()));
		for (Form f : Form.values()) {
			Map<Enchantment, Integer> t = Host.enchantingTable(j(f, "iron", "diamond"), 20);
			// At level 20, INFUSED is only offered to ring-family forms and MAGNETIC only to
			// amulet-family forms, while HELIODOR fits every form.
			assertEquals(f.family() == RING, t.containsKey(INFUSED.get()));
			assertEquals(f.family() == AMULET, t.containsKey(MAGNETIC.get()));
			assertTrue(t.containsKey(HELIODOR.get()));
		}
		ItemStack r = j(RING, "iron", "diamond");
		Enchantment hel = HELIODOR.get();
		// Heliodor appears at level 47 but not at 14 or 48, which matches its level 2 cost window
		// of 25 to 57 checked next.
		assertEquals(List.of(false, true, false), List.of(Host.enchantingTable(r, 14).containsKey(hel), Host.enchantingTable(r, 47).containsKey(hel), Host.enchantingTable(r, 48).containsKey(hel)));
		assertEquals(List.of(25, 57), List.of(hel.m_6183_(2), hel.m_6175_(2)));
		// Plain books never receive jewelcraft enchantments from the table.
		assertTrue(Host.enchantingTable(new ItemStack(Items.BOOK), 30).keySet().stream().noneMatch(e -> ForgeRegistries.ENCHANTMENTS.getKey(e).m_135827_().equals("jewelcraft")));
		// Enchantability comes from the stack's materials rather than the item: iron with diamond
		// gives 19, gold with emerald 34, and a bare material ring 1.
		assertEquals(19, r.m_41720_().getEnchantmentValue(r));
		assertEquals(34, r.m_41720_().getEnchantmentValue(j(RING, "gold", "emerald")));
		assertEquals(1, r.m_41720_().getEnchantmentValue(new ItemStack(JewelryItems.MATERIAL_RING.get())));
	}
}
