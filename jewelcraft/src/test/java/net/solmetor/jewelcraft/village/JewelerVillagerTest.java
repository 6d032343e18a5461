/*
 * Checks the jeweler villager on a test server: its bench as a job site, its work sound and name,
 * its five levels of trades, and how config edits reach new offers. offer builds a listing afresh
 * on each call, so a config value changed in between shows in the next d string. load rewrites
 * jewelcraft-jeweler.toml and reloads the server configs from its folder.
 */
package net.solmetor.jewelcraft.village;

import static net.solmetor.jewelcraft.compat.MaterialJewelry.*;
import static net.solmetor.jewelcraft.config.JewelerConfig.*;
import static org.junit.jupiter.api.Assertions.*;
import static standin.Host.TRADES;

import java.nio.file.*;
import java.util.Set;
import net.minecraft.core.Holder.Reference;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.fml.config.*;
import net.minecraftforge.registries.ForgeRegistries;
import net.solmetor.jewelcraft.TestGame;
import net.solmetor.jewelcraft.init.*;
import org.junit.jupiter.api.Test;

class JewelerVillagerTest {
	static final Path DIR = TestGame.dir().resolve("saves/world/serverconfig"), FILE = DIR.resolve("jewelcraft-jeweler.toml");
	static final VillagerProfession JEWELER = JewelryVillagers.JEWELER.get();

	static MerchantOffer offer(int level, int i) { return TRADES.get(JEWELER).get(level).get(i).m_213663_(null, RandomSource.m_216327_()); }

	/**
	 * Joins cost, result, for material jewelry its metal id, gem id, inset and compound
	 * Enchantments list, then max uses, xp and multiplier; the copper listing gives "24
	 * copper_ingot 1 emerald 16 2 0.05".
	 */
	static String d(int level, int i) {
		MerchantOffer o = offer(level, i);
		var s = o.getResult();
		return o.getBaseCostA() + " " + s + (isMaterialJewelry(s) ? " " + metal(s).id() + " " + gem(s).id() + " " + inset(s) + " " + s.m_41783_().getList("Enchantments", 10) : "") + " " + o.getMaxUses() + " " + o.getXp() + " " + o.getPriceMultiplier();
	}

	static void load(String toml) throws Exception { Files.writeString(FILE, toml); ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.SERVER, DIR); }

	@Test
	void workSite() {
		var poi = ForgeRegistries.POI_TYPES.getValue(JewelryVillagers.JEWELER_BENCH_ID);
		assertEquals(Set.copyOf(JewelryBlocks.JEWELER_BENCH.get().m_49965_().m_61056_()), poi.matchingStates());
		var bench = new Reference<>(JewelryVillagers.JEWELER_BENCH_KEY, poi);
		assertTrue(JEWELER.heldJobSite().test(bench) && JEWELER.acquirableJobSite().test(bench));
		// The same POI under the armorer key must fail, so the held-site test looks at the key.
		assertFalse(JEWELER.heldJobSite().test(new Reference<>(ResourceKey.m_135785_(Registries.f_256805_, new ResourceLocation("armorer")), poi)));
		assertEquals("jewelcraft:entity.villager.work_jeweler", ForgeRegistries.SOUND_EVENTS.getKey(JEWELER.workSound()) + "");
		assertEquals("Jeweler", Component.m_237115_("entity.minecraft.villager.jewelcraft.jeweler").getString());
	}

	@Test
	void trades() {
		// Each level must hold two jeweler listings while the armorer's entry for that level
		// prints as empty.
		for (int l = 1; l <= 5; l++) assertEquals("2[]", TRADES.get(JEWELER).get(l).size() + "" + TRADES.get(VillagerProfession.ARMORER).get(l));
		String on = d(1, 0) + "|" + d(5, 0) + "|" + d(5, 1);
		COPPER_BUY.price().set(5);
		MASTER_ENCHANTMENTS.set(false);
		String off = d(1, 0) + "|" + d(5, 0) + "|" + d(5, 1);
		// Defaults are restored before asserting, so a failed assertion cannot leave other tests
		// with changed config.
		COPPER_BUY.price().set(24);
		MASTER_ENCHANTMENTS.set(true);
		assertEquals("24 copper_ingot 1 emerald 16 2 0.05|32 emerald 1 material_amulet gold diamond 1 diamond [{id:\"jewelcraft:magnetic\",lvl:1s}] 2 30 0.2|40 emerald 1 material_circlet gold emerald 1 emerald [{id:\"jewelcraft:heliodor\",lvl:1s}] 2 30 0.2", on);
		assertEquals("5 copper_ingot 1 emerald 16 2 0.05|32 emerald 1 material_amulet gold diamond 1 diamond [] 2 30 0.2|40 emerald 1 material_circlet gold emerald 1 emerald [] 2 30 0.2", off);
		assertEquals("8 emerald 1 material_ring copper amethyst 1 amethyst_shard [] 4 10 0.05|16 emerald 1 material_bracelet iron quartz 1 quartz [] 3 15 0.05", d(3, 1) + "|" + d(4, 1));
	}

	@Test
	void jewelerConfig() throws Exception {
		String toml = Files.readString(FILE);
		// 21 parts means 20 range-commented price or max_uses entries.
		assertEquals(21, toml.split("Range: 1 ~ 64\\s+(price|max_uses) = ").length);
		assertTrue(toml.contains("master_enchantments = true") && toml.contains("hero_gifts = true"));
		try {
			// "ments = true" turns master_enchantments off but cannot touch hero_gifts = true; the
			// 99 outside range 1 to 64 must read back as 64.
			load(toml.replaceFirst("price = 24", "price = 7").replaceFirst("max_uses = 16", "max_uses = 99").replace("ments = true", "ments = false"));
			assertEquals("7 copper_ingot 1 emerald 64 2 0.05true", d(1, 0) + d(5, 1).contains("[]"));
		} finally {
			load(toml);
		}
	}
}
