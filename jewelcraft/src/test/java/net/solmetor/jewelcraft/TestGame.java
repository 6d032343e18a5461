package net.solmetor.jewelcraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;
import net.solmetor.jewelcraft.compat.MaterialCatalog;
import net.solmetor.jewelcraft.compat.MaterialJewelry;
import net.solmetor.jewelcraft.equipment.JewelryLoadout;
import standin.Host;

/** Boots the stand-in host once per test JVM in a fresh game directory; shared helpers for tests. */
public final class TestGame {
	/**
	 * Set once per JVM by the static block; every test class shares this one booted game and
	 * directory.
	 */
	public static final Path DIR;

	static {
		try {
			DIR = Files.createTempDirectory("jewelcraft-game");
		} catch (IOException e) {
			// A static initializer cannot throw checked exceptions, so the IOException is wrapped;
			// the class then fails to load and every test using it errors.
			throw new IllegalStateException(e);
		}
		Host.boot(DIR);
	}

	private TestGame() {}

	public static Path dir() {
		return DIR;
	}

	/** A new player (each test uses its own name) standing at x, 64, 0. */
	public static ServerPlayer player(String name, double x) {
		ServerPlayer player = Host.join(name);
		// y is fixed at 64 and z at 0. Tests spread players along x (2000, 2100, 7000) so their
		// benches do not overlap.
		player.m_6034_(x, 64, 0);
		return player;
	}

	/** Material jewelry whose inset is the gem's first catalog item, with the given enchantments at level 1. */
	public static ItemStack jewelry(JewelryLoadout.Form form, String metal, String gem, Enchantment... enchantments) {
		// Uses the gem's first catalog item; a gem whose item list is empty throws
		// IndexOutOfBoundsException.
		ItemStack inset = new ItemStack(ForgeRegistries.ITEMS.getValue(new net.minecraft.resources.ResourceLocation(MaterialCatalog.GEMS.get(gem).items().get(0))));
		ItemStack stack = MaterialJewelry.create(form, metal, gem, inset);
		for (Enchantment enchantment : enchantments) stack.m_41663_(enchantment, 1);
		return stack;
	}
}
