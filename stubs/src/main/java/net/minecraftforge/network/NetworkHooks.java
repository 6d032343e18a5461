// Stand-in for Forge's NetworkHooks (menu opening over the integrated loopback).
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.*;
import standin.Game;

public class NetworkHooks {
	/**
	 * The menu opens directly on the matching local client rather than through a packet, and no
	 * container-open event is posted, while Forge posts one.
	 */
	public static void openScreen(ServerPlayer player, MenuProvider provider) {
		if (player.f_36096_ != player.f_36095_) player.m_6915_();
		int id = player.nextContainerCounter();
		AbstractContainerMenu menu = provider.createMenu(id, player.m_150109_(), player);
		if (menu == null) return;
		menu.owner = player;
		player.f_36096_ = player.containerMenu = menu;
		LocalPlayer client = Game.client(player);
		if (client != null) open(client, menu.getType(), id, provider);
		menu.m_38946_();
	}

	private static <T extends AbstractContainerMenu> void open(LocalPlayer client, MenuType<T> type, int id, MenuProvider provider) {
		T menu = type.create(id, client.m_150109_(), new FriendlyByteBuf());
		menu.owner = client;
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ != client || MenuScreens.create(type, mc, menu, provider.getDisplayName()) == null) client.f_36096_ = client.containerMenu = menu;
	}
}
