/*
 * Tests data-driven jewelcrafting recipes against a world data pack, the materials config and a
 * loadable "silverworks" mod. The tests share PACK, CFG and the server's recipe state, so they run
 * in method-name order t1 to t6. Most of them end by clearing the pack, turning the mod's entry
 * off or leaving the player, so the next test starts from base recipes. pack, mod, install and end
 * each reload data or configs themselves, so callers only need to change inputs.
 */
package net.solmetor.jewelcraft.compat;

import static net.minecraft.world.item.Items.*;
import static net.minecraftforge.registries.ForgeRegistries.ITEMS;
import static net.solmetor.jewelcraft.equipment.JewelryLoadout.Form.*;
import static org.junit.jupiter.api.Assertions.*;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraftforge.fml.config.*;
import net.minecraftforge.fml.loading.FMLPaths;
import net.solmetor.jewelcraft.*;
import net.solmetor.jewelcraft.init.*;
import net.solmetor.jewelcraft.menu.*;
import net.solmetor.jewelcraft.network.*;
import net.solmetor.jewelcraft.recipe.*;
import org.junit.jupiter.api.*;
import standin.*;

/**
 * Name order is relied on, for example t2 loading silverworks before t3 counts choices.
 */
@TestMethodOrder(MethodOrderer.MethodName.class)
class MaterialRecipesTest {
	/**
	 * CFG is the common materials config whose "silverworks = true/false" entry mod() rewrites.
	 */
	static final Path PACK = TestGame.dir().resolve("saves/world/datapacks/testpack/data/testpack/recipes"), CFG = FMLPaths.CONFIGDIR.get().resolve("jewelcraft-materials.toml");
	static final ResourceLocation SILVER = new ResourceLocation("silverworks:silver_ingot"), SILVER_DIAMOND_RING = new ResourceLocation("jewelcraft:silver_diamond_ring");
	static RecipeManager rm() { return Game.server.m_129894_(); }
	static boolean has(Object id) { return rm().m_44043_(new ResourceLocation("" + id)).isPresent(); }
	/**
	 * Fetches a recipe from the test pack's namespace; get() throws when it failed to load.
	 */
	static JewelerBenchRecipe b(String id) { return (JewelerBenchRecipe) rm().m_44043_(new ResourceLocation("testpack", id)).get(); }
	static void pack(String... f) throws Exception {
		Files.createDirectories(PACK);
		// Old files are deleted first, so each call leaves only the recipes passed to it.
		for (Path p : Files.list(PACK).toList()) Files.delete(p);
		// Arguments come in name-then-fragment pairs, and each fragment is appended after a gold
		// diamond ring base. Single quotes become double quotes, so pack("a", "'form':'circlet'")
		// writes a.json.
		for (int i = 0; i < f.length; i += 2) Files.writeString(PACK.resolve(f[i] + ".json"), ("{'type':'jewelcraft:jewelcrafting','metal':'gold','gem':'diamond','form':'ring'," + f[i + 1] + "}").replace('\'', '"'));
		Host.reloadDataPack();
	}
	static void mod(boolean on) throws Exception {
		Files.writeString(CFG, Files.readString(CFG).replaceAll("silverworks = \\w+", "silverworks = " + on));
		// The COMMON configs are reloaded from the file's directory so that the rewritten flag
		// takes effect without a restart.
		ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, CFG.getParent());
	}
	static void install() throws Exception {
		Host.loadMod("silverworks");
		// The silver ingot item is registered only when absent, so a second install() in the same
		// JVM does not register it twice.
		if (!ITEMS.containsKey(SILVER)) ITEMS.register(SILVER, new Item(new Item.Properties()));
		mod(true);
		Host.reloadDataPack();
	}
	static void end(ServerPlayer p) throws Exception {
		mod(false);
		Host.leave(p);
		Host.reloadDataPack();
	}
	/**
	 * Places a bench at the player's x, 64, 1 and puts 4 silver ingots in slot 0 and one f_42415_
	 * in slot 1. It then opens the bench with a null hand and hit, and quick-moves menu slots 30
	 * and 31, which this test takes as holding those two stacks.
	 */
	static JewelerBenchMenu bench(ServerPlayer p) {
		var pos = BlockPos.m_274561_(p.m_20185_(), 64, 1);
		var block = JewelryBlocks.JEWELER_BENCH.get();
		p.m_9236_().m_46597_(pos, block.m_49966_());
		var inv = p.m_150109_();
		inv.m_6836_(0, new ItemStack(ITEMS.getValue(SILVER), 4));
		inv.m_6836_(1, new ItemStack(f_42415_));
		block.m_6227_(block.m_49966_(), p.m_9236_(), pos, p, null, null);
		var m = (JewelerBenchMenu) p.f_36096_;
		for (int i = 30; i < 32; i++) m.m_150399_(i, 0, ClickType.QUICK_MOVE, p);
		return m;
	}

	@Test
	void t1Json() throws Exception {
		String n = "'ingot_count':";
		// Ten recipes are written, a to j, each varying one field of the base.
		pack("a", "'form':'circlet'", "b", n + "3.0", "c", "'type':'jewelcraft:material_setting'", "d", n + "3.5", "e", n + "'3'", "f", n + 0, "g", n + 65, "h", "'gem_count':2", "i", "'form':'crown'", "j", "'metal':'tin'");
		// A circlet takes 4 ingots, the float 3.0 is read as 3, c still loads as jewelcrafting,
		// and the built-in gold diamond ring survives the reload.
		assertEquals(List.of(4, 3, MaterialRecipes.JEWELCRAFTING.get(), true), List.of(b("a").ingotCount(), b("b").ingotCount(), b("c").m_6671_(), has("jewelcraft:gold_diamond_ring")));
		// Recipes d to j fail to load: fractional, string, zero or 65 ingot counts, two gems, an
		// unknown form and an unknown metal.
		assertEquals("[testpack:d, testpack:e, testpack:f, testpack:g, testpack:h, testpack:i, testpack:j]", Host.RECIPE_ERRORS.keySet().stream().filter(k -> k.m_135827_().equals("testpack")).toList().toString());
		pack();
	}

	@Test
	void t2Available() throws Exception {
		pack("m", "'conditions':[{'type':'jewelcraft:materials_available','metal':'tin','gem':'diamond'}]");
		// A recipe whose condition fails is neither loaded nor recorded as an error. The silver
		// ring is absent before the mod is loaded.
		assertFalse(has("testpack:m") || ("" + Host.RECIPE_ERRORS).contains("testpack:m") || has(SILVER_DIAMOND_RING));
		Host.loadMod("silverworks");
		Host.reloadDataPack();
		// Loading the mod without turning on its config entry still leaves the silver recipe out.
		assertFalse(has(SILVER_DIAMOND_RING));
		install();
		assertTrue(has(SILVER_DIAMOND_RING));
		MaterialConfig.ENABLED.set(false);
		Host.reloadDataPack();
		// With MaterialConfig.ENABLED false, the silver recipe drops but the built-in gold quartz
		// ring stays.
		assertTrue(has("jewelcraft:gold_quartz_ring") && !has(SILVER_DIAMOND_RING));
		MaterialConfig.ENABLED.set(true);
		mod(false);
		pack();
	}

	@Test
	void t3Config() throws Exception {
		// The generated config lists exactly one mod, silverworks, under its mods table.
		assertEquals(Set.of("silverworks"), new TomlParser().parse(Files.readString(CFG)).<Config>get("mods").valueMap().keySet());
		install();
		var p = TestGame.player("recipes_c", 2000);
		bench(p);
		var c = (JewelerBenchMenu) Game.client(p).f_36096_;
		// The client copy of the menu is checked, so the count also shows that the choices were
		// synced.
		assertEquals(4, c.choices().size());
		mod(false);
		Host.tick();
		// After the entry is turned off, one tick is enough for the client's choices to empty.
		assertTrue(c.choices().isEmpty());
		end(p);
	}
	static List<?> d(JewelerBenchRecipe r) {
		// m_8043_ is called with null, so the result may not depend on its argument.
		var o = r.m_8043_(null);
		return List.of(r.metal(), r.gem(), r.form(), r.ingotCount(), r.gemCount(), r.m_7527_().stream().map(i -> i.getItems()[0].m_41720_()).toList(), o.m_41720_(), o.m_41613_(), o.m_41783_());
	}

	@Test
	void t4Sync() {
		// Every jewelcrafting recipe on the server must match its client copy in each field d
		// extracts.
		for (var r : rm().m_44013_(MaterialRecipes.JEWELCRAFTING.get()))
			assertEquals(d(r), d((JewelerBenchRecipe) Minecraft.m_91087_().level.m_7465_().m_44043_(r.m_6423_()).get()));
	}
	/**
	 * The grid is kept static so that t5 can pass the same grid to the matched recipe afterwards.
	 */
	static CraftingContainer grid;
	static Optional<CraftingRecipe> craft(ItemStack... in) {
		// The grid is 3 by 3 with a null menu, and inputs fill slots from index 0 in order.
		grid = new TransientCraftingContainer(null, 3, 3);
		for (int i = 0; i < in.length; i++) grid.m_6836_(i, in[i]);
		return rm().m_44015_(RecipeType.CRAFTING, grid, Game.server.m_129783_());
	}

	@Test
	void t5Recovery() {
		ItemStack j = TestGame.jewelry(RING, "gold", "emerald"), s = new ItemStack(f_42574_);
		var r = craft(s, j).get();
		ItemStack out = r.m_5874_(grid, null), rest = r.getRemainingItems(grid).get(0);
		// The gem item f_42616_ comes out as one item, the f_42574_ stack stays behind in slot 0,
		// and slot 1 is left empty.
		assertEquals(List.of(f_42616_, 1, f_42574_, 1, true), List.of(out.m_41720_(), out.m_41613_(), rest.m_41720_(), rest.m_41613_(), r.getRemainingItems(grid).get(1).m_41619_()));
		// Grids with a second f_42574_, a second piece, an extra item, or a piece with an empty
		// inset match no recipe.
		for (ItemStack[] bad : new ItemStack[][] {{s, s, j}, {s, j, j}, {s, j, new ItemStack(f_42417_)}, {s, MaterialJewelry.create(RING, "gold", "emerald", ItemStack.f_41583_)}})
			assertTrue(craft(bad).isEmpty());
	}

	@Test
	void t6Inputs() throws Exception {
		install();
		mod(false);
		var p = TestGame.player("recipes_f", 2100);
		var m = bench(p);
		// The transfer is sent from the client side using the bench menu's container id and the
		// silver recipe id.
		Runnable t = () -> JewelryNetwork.CHANNEL.sendToServer(new JewelerBenchTransfer(m.f_38840_, SILVER_DIAMOND_RING));
		t.run();
		// With the mod's entry off, the transfer moves nothing into the ingot slot.
		assertTrue(m.inputs.m_8020_(0).m_41619_());
		mod(true);
		t.run();
		// With the entry on, the transfer moves 2 of the 4 silver ingots into the ingot slot,
		// matching the recipe's ingot count.
		assertEquals(2, m.inputs.m_8020_(0).m_41613_());
		end(p);
	}
}
