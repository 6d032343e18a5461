package net.solmetor.jewelcraft.init;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class JewelcraftModTabs {
	/**
	 * Null until load() runs; each load() call replaces it with a new tab.
	 */
	public static CreativeModeTab TAB_JEWELCRAFT;

	public static void load() {
		TAB_JEWELCRAFT = new CreativeModeTab("tabjewelcraft") {
			@Override
			public ItemStack m_6976_() {
				return new ItemStack(Items.f_42415_);
			}

			public boolean hasSearchBar() {
				return false;
			}
		};
	}
}
