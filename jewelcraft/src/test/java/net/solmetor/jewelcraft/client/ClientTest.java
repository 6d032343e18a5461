/*
 * Checks what the client sees of the mod. This covers item names, tooltip lines under different
 * config values and the Shift key, item tint colours and the creative tab contents. It also covers
 * the JEI category, its slots, subtype keys and recipe transfer into an open bench. Static fields
 * are initialized in textual order after the static block touches TestGame, so the game is booted
 * before the recipe manager and JEI are read.
 */
package net.solmetor.jewelcraft.client;

import static net.solmetor.jewelcraft.TestGame.jewelry;
import static net.solmetor.jewelcraft.equipment.JewelryLoadout.Form.*;
import static net.solmetor.jewelcraft.init.JewelryEnchantments.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;
import net.solmetor.jewelcraft.*;
import net.solmetor.jewelcraft.compat.*;
import net.solmetor.jewelcraft.equipment.JewelryLoadout.Form;
import net.solmetor.jewelcraft.init.*;
import net.solmetor.jewelcraft.menu.JewelerBenchMenu;
import net.solmetor.jewelcraft.recipe.JewelerBenchRecipe;
import org.junit.jupiter.api.Test;
import standin.*;

class ClientTest {
	static { TestGame.dir(); }
	/**
	 * This is the client level's recipe manager, which is later compared against the server's in
	 * JEI checks.
	 */
	static net.minecraft.world.item.crafting.RecipeManager rm = Minecraft.m_91087_().level.getRecipeManager();
	static Jei jei = Jei.scan("net.solmetor.jewelcraft").load();
	static mezz.jei.api.recipe.RecipeType type = jei.categories.get(0).getRecipeType();
	/**
	 * get() throws if jewelcraft:iron_diamond_ring is not loaded, which fails the whole class at
	 * initialization.
	 */
	static JewelerBenchRecipe RECIPE = (JewelerBenchRecipe) rm.m_44043_(new net.minecraft.resources.ResourceLocation("jewelcraft:iron_diamond_ring")).get();
	static List<String> tip(ItemStack s) { return Screen.m_280152_(Minecraft.m_91087_(), s).stream().map(Component::getString).toList(); }
	static List<String> last(ItemStack s, int n) { var l = tip(s); return l.subList(l.size() - n, l.size()); }
	/**
	 * Index 2 is the frame line, since index 0 is the name and index 1 is "Worn in a Curios slot".
	 */
	static String frame(Form f, String metal) { return tip(jewelry(f, metal, "quartz")).get(2); }
	/**
	 * The old value is restored in finally, so a failing assertion inside r cannot leak the
	 * changed setting into later tests.
	 */
	static <T> void with(net.minecraftforge.common.ForgeConfigSpec.ConfigValue<T> v, T t, Runnable r) { T old = v.get(); v.set(t); try { r.run(); } finally { v.set(old); } }
	static ItemStack of(Item i) { return new ItemStack(i); }
	/**
	 * A bare modular item, with no metal, gem or inset data.
	 */
	static ItemStack plain(Form f) { return of(JewelryItems.modular(f)); }

	@Test void names() {
		// The material piece is named from its metal, gem and form, while the plain item shows
		// only the form.
		assertEquals("Iron Diamond Ring|Ring", jewelry(RING, "iron", "diamond").m_41786_().getString() + "|" + plain(RING).m_41786_().getString());
	}

	@Test void tooltip() {
		// The inset is a renamed stack, and its custom name "Shiny" shows on the Inset line.
		var ring = MaterialJewelry.create(RING, "iron", "diamond", of(Items.f_42415_).m_41714_(Component.literal("Shiny")));
		for (var e : List.of(INFUSED, MAGNETIC, HELIODOR)) ring.m_41663_(e.get(), 1);
		// subList(1, 11) skips the name line and covers the ten lines after it, ending with the
		// note on duplicate enchantments.
		assertEquals("Worn in a Curios slot|Frame: +1 Armor Toughness|Gem: +2 Armor|Inset: Shiny|Pieces of the same form count only the strongest bonus|"
				+ "Shears in a crafting grid recover the gem|Enchantability: 19|+15% Attack Speed|+1 Fortune, +1.0 Luck|Duplicate enchantments do not stack", String.join("|", tip(ring).subList(1, 11)));
		var amulet = jewelry(AMULET, "copper", "emerald", HELIODOR.get(), INFUSED.get());
		// On an amulet, a copper frame and an emerald gem give different bonus lines than iron and
		// diamond on a ring.
		assertEquals(List.of("Frame: +10% Knockback Resistance", "Gem: +4 Max Health", "Inset: Emerald"), tip(amulet).subList(2, 5));
		assertEquals(List.of("+1 Looting, +1.0 Luck", "Duplicate enchantments do not stack"), tip(amulet).subList(8, 10));
		// Raising IRON to 5.0 changes the circlet's iron frame toughness shown in its tooltip.
		with(JewelryConfig.IRON, 5.0, () -> assertEquals("Frame: +4 Armor Toughness", frame(CIRCLET, "iron")));
		assertEquals("Frame: Piglins stay neutral", frame(RING, "gold"));
		with(JewelryConfig.GOLDEN, false, () -> assertEquals("Frame: Piglin neutrality is disabled", frame(RING, "gold")));
		assertEquals("Enchantability: 1", tip(plain(RING)).get(2));
	}

	@Test void tooltipEvent() {
		var ring = jewelry(RING, "iron", "diamond", INFUSED.get(), SATISFICATION.get());
		// Without Shift, each enchantment shows only its name, followed by a hint line.
		assertEquals(List.of("Infused", "Satisfication", "Hold Shift for details"), last(ring, 3));
		// Screen.shiftDown is a static flag, so it is reset in finally to keep later tooltips
		// unaffected.
		Screen.shiftDown = true;
		try { assertEquals(List.of("Satisfication", "Raises attack speed.", "Keeps hunger away."), last(ring, 3)); } finally { Screen.shiftDown = false; }
		// With expanded tooltips on, descriptions show even without Shift.
		with(JewelryClientConfig.EXPANDED_TOOLTIPS, true, () -> assertEquals("Raises attack speed.", last(ring, 2).get(0)));
		var d = of(Items.f_42415_);
		d.m_41663_(INFUSED.get(), 1);
		// A vanilla item carrying a jewelry enchantment still lists the enchantment's name as its
		// last line.
		assertEquals("Infused", last(d, 1).get(0));
	}

	@Test void colours() {
		for (var f : Form.values()) {
			// The colour handler is registered per modular item, so it is looked up once for each
			// form.
			var c = Host.itemColors.getColor(JewelryItems.modular(f));
			var s = jewelry(f, "gold", "emerald");
			// Tint index 0 follows the metal and index 1 the gem, while a plain item gets 0xFFFFFF
			// on index 1.
			assertEquals(List.of(0xFDF55F, 0x17DD62, 0xFFFFFF), List.of(c.m_92671_(s, 0), c.m_92671_(s, 1), c.m_92671_(plain(f), 1)));
		}
	}

	@Test void creativeTab() {
		var tab = JewelryTabs.JEWELCRAFT.get();
		// The display list follows JewelryItems' registration order, since the tab adds every
		// registered entry in turn.
		assertEquals("Jewelcraft 1 diamond [1 material_ring, 1 material_amulet, 1 material_bracelet, 1 material_circlet, 1 jeweler_bench, 1 jewelry_box]",
				tab.m_40786_().getString() + " " + tab.m_40787_() + " " + tab.m_260957_());
	}

	@Test void jei() {
		var cat = jei.categories.get(0);
		// The background is 166 by 60 and the only catalyst is the bench item.
		assertEquals("Jeweler's Bench Drawable[getWidth=166, getHeight=60, stack=0 air] Drawable[getWidth=16, getHeight=16, stack=1 jeweler_bench] [1 jeweler_bench]",
				cat.getTitle().getString() + " " + cat.getBackground() + " " + cat.getIcon() + " " + jei.catalysts.get(type));
		// JEI must receive exactly the recipes the client recipe manager holds for the
		// jewelcrafting type.
		assertEquals(rm.getAllRecipesFor(MaterialRecipes.JEWELCRAFTING.get()), jei.recipes.get(type));
		var g = new net.minecraft.client.gui.GuiGraphics();
		var l = jei.draw(type, RECIPE, g, 0, 0);
		// Each slot string gives its name, x position, stacks and last tooltip line, so this pins
		// the three slots' layout and hints.
		assertEquals("[ingot 7 [2 iron_ingot]2 required (Ingot), gemstone 39 [1 diamond]1 required (Gemstone or inset), jewelry 141 [1 material_ring]After transferring materials, select this form at the bench.]",
				"" + l.slots.stream().map(s -> s.name + " " + s.x + " " + s.stacks() + s.tooltip().get(s.tooltip().size() - 1).getString()).toList());
		// These are the texts drawn for the recipe, with the counts taken from the recipe's ingot
		// and gem requirements.
		assertEquals("[Iron Diamond Ring 1 1, 2 × Iron 1 47, 1 × Diamond 83 47]", "" + g.texts.stream().map(t -> t.text() + " " + t.x() + " " + t.y()).toList());
		// A plain amulet has an empty subtype, so only material pieces are told apart in JEI.
		assertEquals("ring|iron|diamond,", jei.subtype(jewelry(RING, "iron", "diamond")) + "," + jei.subtype(plain(AMULET)));
		assertEquals(JewelryMenus.JEWELER_BENCH.get(), jei.transferHandlers.get(type).get(0).getMenuType().get());
	}

	@Test void jeiTransfer() {
		// A distant x of 7000 keeps this bench clear of the benches other tests place.
		var p = TestGame.player("client_bench", 7000);
		var pos = new net.minecraft.core.BlockPos(7000, 64, 1);
		var b = JewelryBlocks.JEWELER_BENCH.get();
		p.m_9236_().m_46597_(pos, b.m_49966_());
		b.m_6227_(b.m_49966_(), p.m_9236_(), pos, p, net.minecraft.world.InteractionHand.MAIN_HAND, null);
		var sm = (JewelerBenchMenu) p.f_36096_;
		var inv = p.m_150109_();
		// An unrelated stack already in the ingot slot blocks the transfer, and no slots are
		// reported as missing.
		assertEquals("Clear the Ingots input slot first.[]", move(sm, () -> sm.inputs.m_6836_(0, of(Items.f_42417_))));
		assertEquals("Clear the Ingots and Gemstone input slot first.[]", move(sm, () -> sm.inputs.m_6836_(1, of(Items.f_42616_))));
		// Once the inputs are cleared and the inventory is empty, both the ingot slot and the
		// gemstone slot are reported missing.
		assertEquals("Missing 2 ingot(s) and 1 gemstone(s).[ingot, gemstone]", move(sm, sm.inputs::m_6211_));
		// Two ingots and a gem are present here, but one ingot is renamed, and the result still
		// reports one ingot missing.
		assertEquals("Missing 1 ingot(s).[ingot]", move(sm, () -> { inv.m_6836_(0, of(Items.f_42416_).m_41714_(Component.literal("Old"))); inv.m_6836_(1, of(Items.f_42416_)); inv.m_6836_(2, of(Items.f_42415_)); }));
		assertEquals("", move(sm, () -> inv.m_6836_(3, of(Items.f_42416_))));
		// After the successful move, inventory slot 0 still holds the renamed ingot, while the two
		// plain ingots and the gem sit in the inputs.
		assertEquals("2 iron_ingot1 diamond1 iron_ingot0 air0 air0 air", "" + sm.inputs.m_8020_(0) + sm.inputs.m_8020_(1) + inv.m_8020_(0) + inv.m_8020_(1) + inv.m_8020_(2) + inv.m_8020_(3));
		// A transfer the handler accepts reports the INTERNAL type instead of returning null.
		assertEquals("INTERNAL", "" + jei.transfer(type, RECIPE, sm, Game.client(p), false, true).getType());
	}

	/**
	 * Applies a change on the server side, calls m_38946_ on the server menu, then asks JEI to
	 * transfer into the client player's menu. It returns "" on success, or the error message
	 * followed by the missing slot names.
	 */
	static String move(JewelerBenchMenu sm, Runnable change) {
		change.run();
		sm.m_38946_();
		var c = Game.client(sm.player());
		var e = (Jei.Error) jei.transfer(type, RECIPE, c.containerMenu, c, false, true);
		return e == null ? "" : e.message().getString() + e.missingSlots().stream().map(v -> v.getSlotName().get()).toList();
	}
}
