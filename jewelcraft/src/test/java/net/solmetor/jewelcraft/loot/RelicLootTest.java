/*
 * Rolls chest loot tables around the shared player. Relic jewelry must join the simple dungeon
 * chest only while UNIQUE is on, and must carry a jewelcraft enchantment, an inset and a tooltip
 * naming metal, gem, frame and enchantment.
 */
package net.solmetor.jewelcraft.loot;

import static net.solmetor.jewelcraft.compat.MaterialJewelry.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.*;
import net.minecraftforge.registries.ForgeRegistries;
import net.solmetor.jewelcraft.TestGame;
import net.solmetor.jewelcraft.init.JewelryConfig;
import org.junit.jupiter.api.Test;
import standin.Host;

class RelicLootTest {
	static final ServerPlayer PLAYER = TestGame.player("relic", 6000);

	static List<ItemStack> roll(String table) {
		// The origin is the player's position and the parameter set is CHEST.
		return Host.rollLoot(new ResourceLocation(table), new LootParams.Builder(PLAYER.serverLevel()).m_287286_(LootContextParams.f_81460_, PLAYER.m_20182_()).m_287235_(LootContextParamSets.CHEST));
	}

	@Test
	void relicJewelryJoinsDungeonChestsOnlyWithUnique() {
		List<ItemStack> loot = roll("chests/simple_dungeon");
		JewelryConfig.UNIQUE.set(false);
		// UNIQUE is switched back on before any assertion, so a failure cannot leave it off for
		// other tests.
		List<ItemStack> off = roll("chests/simple_dungeon");
		JewelryConfig.UNIQUE.set(true);
		// One string checks three things: the dungeon roll starts with one book, with UNIQUE off
		// only that book remains, and the jeweler gift table yields a single stack.
		assertEquals("1 book [1 book] 1", loot.get(0) + " " + off + " " + roll("jewelcraft:gameplay/hero_of_the_village/jeweler_gift").size());
		ItemStack relic = loot.get(1);
		Enchantment e = EnchantmentHelper.m_44831_(relic).keySet().iterator().next();
		String tip = relic.m_41651_(PLAYER, TooltipFlag.NORMAL).stream().map(Component::getString).toList() + "";
		assertEquals(2, loot.size());
		assertEquals("jewelcraft", ForgeRegistries.ENCHANTMENTS.getKey(e).m_135827_());
		assertFalse(inset(relic).m_41619_());
		assertTrue(tip.startsWith("[" + metal(relic).name() + " " + gem(relic).name()) && tip.contains("Frame: ") && tip.contains(e.m_44700_(1).getString()), tip);
	}
}
