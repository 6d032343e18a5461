package net.solmetor.jewelcraft.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * The tab's contents are read from JewelryItems.REGISTRY when it is shown, so every registered
 * item appears in registration order without a separate list.
 */
public class JewelryTabs {
	/**
	 * Null until load() runs; each load() call replaces it with a new tab.
	 */
	public static CreativeModeTab TAB_JEWELCRAFT;

	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "jewelcraft");
	/**
	 * Builds the tab through load() when creative tabs register, after every item exists.
	 */
	public static final RegistryObject<CreativeModeTab> JEWELCRAFT = REGISTRY.register("tabjewelcraft", () -> {
		// load() reassigns TAB_JEWELCRAFT, so the field and this registered tab stay the same
		// object only until load() is called again.
		load();
		return TAB_JEWELCRAFT;
	});

	public static void load() {
		// The builder leaves out the search bar unless asked for one.
		TAB_JEWELCRAFT = CreativeModeTab.builder()
				.m_257941_(Component.m_237115_("itemGroup.tabjewelcraft"))
				.m_257737_(() -> new ItemStack(Items.f_42415_))
				.m_257501_((parameters, output) -> JewelryItems.REGISTRY.getEntries().forEach(item -> output.m_246326_(item.get())))
				.m_257652_();
	}
}
