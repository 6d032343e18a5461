/*
 * Runs one scripted session from start to finish and prints what it sees. It boots Host in a game
 * directory and joins one player holding eight of one item and one of another. The player places
 * the bench one block along x, opens it, shift-clicks every filled inventory slot into it and
 * presses the first choice button on the open screen. The piece is then taken off the cursor, worn
 * in a Curios slot and its attribute changes printed, and a console command's output is echoed. A
 * Host.tick follows each step whose effect the next step reads, so the steps must keep this order.
 */
package net.solmetor.jewelcraft.example;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.solmetor.jewelcraft.compat.JewelryForms;
import net.solmetor.jewelcraft.init.JewelryItems;
import net.solmetor.jewelcraft.item.JewelryItem;
import net.solmetor.jewelcraft.menu.JewelerBenchMenu;
import standin.Curios;
import standin.Host;

/** Plays the host's part: one player crafts a piece at the Jeweler's Bench and wears it. */
public final class JewelcraftExample {
	public static void main(String[] args) {
		// The first argument names the game directory, falling back to "run"; a relative path is
		// resolved against the working directory.
		Host.boot(Path.of(args.length > 0 ? args[0] : "run").toAbsolutePath());
		ServerPlayer player = Host.join("Jeweler");
		Level level = player.m_9236_();
		// These two stacks are the only materials the player has, so the quick-move loop below
		// transfers exactly them.
		player.m_150109_().m_36054_(new ItemStack(Items.f_42416_, 8));
		player.m_150109_().m_36054_(new ItemStack(Items.f_42415_));

		// Place the bench beside the player, then use it.
		BlockPos pos = BlockPos.m_274561_(player.m_20185_() + 1, player.m_20186_(), player.m_20189_());
		// The bench is placed the way a player would place it, through the item's use-on handler,
		// rather than by setting the block directly.
		ItemStack bench = new ItemStack(JewelryItems.JEWELER_BENCH.get());
		// The hit lands on the centre of the target block's top face, with the inside flag false,
		// so placement targets pos itself.
		BlockHitResult hit = new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5), Direction.UP, pos, false);
		bench.m_41720_().m_6225_(new UseOnContext(level, player, InteractionHand.MAIN_HAND, bench, hit));
		// The state is read back from the level so that the block's own use handler runs, which
		// opens the menu.
		BlockState state = level.m_8055_(pos);
		state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, hit);
		// The cast assumes the use call left a JewelerBenchMenu open; if placement or use failed,
		// this throws ClassCastException.
		JewelerBenchMenu menu = (JewelerBenchMenu) player.f_36096_;

		// Shift-click the ingots and the diamond into the bench, as the server does on the click packet.
		for (int slot = JewelerBenchMenu.INVENTORY_START; slot < JewelerBenchMenu.INVENTORY_END; slot++)
			if (!menu.m_38853_(slot).m_7993_().m_41619_()) menu.m_150399_(slot, 0, ClickType.QUICK_MOVE, player);
		// The tick lets the moved inputs reach the client screen before its widgets are read.
		Host.tick();

		var screen = Minecraft.m_91087_().screen;
		// Only visible widgets whose label is longer than one character count as choices, so
		// single-character labels are skipped.
		List<AbstractWidget> choices = screen.renderables.stream().filter(w -> w.f_93624_ && w.getMessage().getString().length() > 1).toList();
		System.out.println("Choices on the screen:");
		choices.forEach(choice -> System.out.println("  " + choice.getMessage().getString()));
		// The click lands one pixel inside the first choice's top-left corner with button 0; an
		// empty choices list makes get(0) throw.
		screen.mouseClicked(choices.get(0).m_252754_() + 1, choices.get(0).m_252907_() + 1, 0);
		Host.tick();

		// Take the piece onto the cursor, then wear it in its form's Curios slot.
		menu.m_150399_(JewelerBenchMenu.RESULT, 0, ClickType.PICKUP, player);
		// A copy is kept before the cursor is emptied, so the printed and worn stack survives the
		// clear on the next line.
		ItemStack jewelry = menu.m_142621_().m_41777_();
		// Clearing the carried stack stops the piece from existing both on the cursor and in the
		// Curios slot.
		menu.m_142503_(ItemStack.f_41583_);
		System.out.println("Crafted: " + jewelry.m_41786_().getString());
		// skip(1) drops the first tooltip line, which holds the name already printed above.
		jewelry.m_41651_(player, TooltipFlag.NORMAL).stream().skip(1).forEach(line -> System.out.println("  " + line.getString()));

		// before[i] lines up with attributes.get(i), so the list is fixed once and reused for both
		// snapshots.
		List<Attribute> attributes = ForgeRegistries.ATTRIBUTES.getValues().stream().toList();
		double[] before = attributes.stream().mapToDouble(attribute -> value(player, attribute)).toArray();
		// The slot id comes from the definition of the piece's form, and the piece goes into index
		// 0 of that slot.
		Curios.wear(player, JewelryForms.DEFINITIONS.get(((JewelryItem) jewelry.m_41720_()).form()).slot(), 0, jewelry);
		// One tick passes so that effects of the worn piece are applied before the second snapshot
		// is taken.
		Host.tick();
		System.out.println("Attributes after one tick worn:");
		for (int i = 0; i < attributes.size(); i++) {
			double after = value(player, attributes.get(i));
			// Values are compared exactly, so only attributes whose value moved at all get
			// printed.
			if (after != before[i]) System.out.println("  " + ForgeRegistries.ATTRIBUTES.getKey(attributes.get(i)) + ": " + before[i] + " -> " + after);
		}

		Host.command(Host.console(), "jewelcraft config migration-dry-run");
		System.out.println("/jewelcraft config migration-dry-run:");
		// Only lines Host.CONSOLE holds when this line runs are printed.
		Host.CONSOLE.forEach((Component line) -> System.out.println("  " + line.getString()));
		// The JVM is ended explicitly rather than left to wind down on its own.
		System.exit(0);
	}

	/**
	 * A missing attribute instance reads as 0, so an attribute the player lacks both before and
	 * after never shows up as changed.
	 */
	private static double value(ServerPlayer player, Attribute attribute) {
		var instance = player.m_21051_(attribute);
		return instance == null ? 0 : instance.m_22135_();
	}
}
