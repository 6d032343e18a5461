/*
 * A client-to-server request for the open jeweler bench menu to transfer a recipe. The container
 * id and recipe id are read back in the same order they were written.
 */
package net.solmetor.jewelcraft.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.solmetor.jewelcraft.menu.JewelerBenchMenu;

public record JewelerBenchTransfer(int containerId, ResourceLocation recipe) {
	public static void encode(JewelerBenchTransfer message, FriendlyByteBuf buffer) {
		buffer.m_130130_(message.containerId);
		buffer.m_130085_(message.recipe);
	}

	public static JewelerBenchTransfer decode(FriendlyByteBuf buffer) {
		return new JewelerBenchTransfer(buffer.m_130242_(), buffer.m_130281_());
	}

	public static void handle(JewelerBenchTransfer message, NetworkEvent.Context context) {
		ServerPlayer player = context.getSender();
		// The message is dropped unless the sender's open menu is a JewelerBenchMenu whose
		// f_38840_ matches the sent id, so a request for a menu that is no longer open does
		// nothing.
		if (player != null && player.f_36096_ instanceof JewelerBenchMenu menu && menu.f_38840_ == message.containerId) {
			menu.transferRecipe(message.recipe);
		}
	}
}
