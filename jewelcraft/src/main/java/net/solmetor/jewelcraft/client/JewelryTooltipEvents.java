/*
 * Adds enchantment description lines to the tooltips of jewelry items on the client. For each
 * enchantment on the stack whose translation key is in this mod's enchantment namespace, it
 * appends that key plus ".desc" in dark aqua. These lines appear only when tooltips are expanded
 * by holding Shift or by the client config, but LegacyEnchantment descriptions are listed either
 * way. When tooltips are not expanded, a grey hint line is added at the end.
 */
package net.solmetor.jewelcraft.client;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.solmetor.jewelcraft.JewelcraftMod;
import net.solmetor.jewelcraft.enchantment.LegacyEnchantment;
import net.solmetor.jewelcraft.init.JewelryClientConfig;
import net.solmetor.jewelcraft.item.JewelryItem;

@Mod.EventBusSubscriber(modid = JewelcraftMod.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class JewelryTooltipEvents {
	@SubscribeEvent
	public static void tooltip(ItemTooltipEvent event) {
		if (!(event.getItemStack().m_41720_() instanceof JewelryItem)) {
			return;
		}

		// Shift is checked each time the tooltip event fires, so holding it expands the tooltip
		// without any stored state.
		boolean expanded = Screen.m_96638_() || JewelryClientConfig.EXPANDED_TOOLTIPS.get();
		for (Enchantment enchantment : EnchantmentHelper.m_44831_(event.getItemStack()).keySet()) {
			// The key prefix check stops enchantments from other mods on the same item from
			// getting a ".desc" line.
			if ((expanded || enchantment instanceof LegacyEnchantment) && enchantment.m_44704_().startsWith("enchantment." + JewelcraftMod.MODID + ".")) {
				event.getToolTip().add(Component.m_237115_(enchantment.m_44704_() + ".desc").m_130940_(ChatFormatting.DARK_AQUA));
			}
		}

		// The hint line is added whenever details are hidden, even if the item carries none of
		// this mod's enchantments.
		if (!expanded) {
			event.getToolTip().add(Component.m_237115_("tooltip.jewelcraft.details").m_130940_(ChatFormatting.DARK_GRAY));
		}
	}
}
