/*
 * Registers the jeweler bench menu type, whose menus are built through the JewelerBenchMenu
 * constructor reference.
 */
package net.solmetor.jewelcraft.init;

import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.solmetor.jewelcraft.menu.JewelerBenchMenu;

public final class JewelryMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "jewelcraft");
	/**
	 * The constructor reference fills the menu type's factory, so JewelerBenchMenu needs a
	 * constructor matching that factory's parameters.
	 */
	public static final RegistryObject<MenuType<JewelerBenchMenu>> JEWELER_BENCH = REGISTRY.register("jeweler_bench", () -> new MenuType<>(JewelerBenchMenu::new, FeatureFlags.f_244332_));

	private JewelryMenus() {}
}
