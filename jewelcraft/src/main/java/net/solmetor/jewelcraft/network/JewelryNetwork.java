/*
 * Sets up the jeweler bench channel and registers three message kinds under fixed ids 0, 1 and 2.
 * Clients send Selection and JewelerBenchTransfer messages. The server applies them to the
 * sender's open JewelerBenchMenu only when its f_38840_ equals the sent container id. The server
 * sends Snapshot pages of recipe choices to one player, and on the client they are passed to
 * JewelerBenchClient.receive.
 */
package net.solmetor.jewelcraft.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.solmetor.jewelcraft.client.JewelerBenchClient;
import net.solmetor.jewelcraft.menu.JewelerBenchMenu;

public final class JewelryNetwork {
	private static final String VERSION = "1";
	/**
	 * A peer is accepted only if its version string equals VERSION exactly, so changing VERSION
	 * makes this channel incompatible with peers that still use the old value.
	 */
	public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("jewelcraft", "bench"), () -> VERSION, VERSION::equals, VERSION::equals);

	/**
	 * The revision is passed unchanged to JewelerBenchMenu.select together with the recipe id.
	 */
	public record Selection(int containerId, int revision, ResourceLocation recipe) {
	}

	public record Choice(ResourceLocation id, int ingots, ItemStack preview) {
	}

	/**
	 * One page of choices starting at offset, where last marks the final page. selected may be
	 * null, so it is written as an optional value.
	 */
	public record Snapshot(int containerId, int revision, int offset, boolean last, ResourceLocation selected, List<Choice> choices) {
	}

	public static void register() {
		// The ids 0, 1 and 2 are part of the wire format, so both sides must register each message
		// class under the same id.
		CHANNEL.messageBuilder(Selection.class, 0, NetworkDirection.PLAY_TO_SERVER)
				.encoder((message, buffer) -> {
					buffer.m_130130_(message.containerId);
					buffer.m_130130_(message.revision);
					buffer.m_130085_(message.recipe);
				})
				.decoder(buffer -> new Selection(buffer.m_130242_(), buffer.m_130242_(), buffer.m_130281_()))
				.consumerMainThread((message, context) -> {
					ServerPlayer player = context.get().getSender();
					if (player != null && player.f_36096_ instanceof JewelerBenchMenu menu && menu.f_38840_ == message.containerId) {
						menu.select(message.revision, message.recipe);
					}
				})
				.add();

		CHANNEL.messageBuilder(Snapshot.class, 1, NetworkDirection.PLAY_TO_CLIENT)
				.encoder(JewelryNetwork::encode)
				.decoder(JewelryNetwork::decode)
				.consumerMainThread((message, context) -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> JewelerBenchClient.receive(message)))
				.add();

		CHANNEL.messageBuilder(JewelerBenchTransfer.class, 2, NetworkDirection.PLAY_TO_SERVER)
				.encoder(JewelerBenchTransfer::encode)
				.decoder(JewelerBenchTransfer::decode)
				.consumerMainThread((message, context) -> JewelerBenchTransfer.handle(message, context.get()))
				.add();
	}

	// Previews are not sent; the client receives empty stacks in their place
	private static void encode(Snapshot message, FriendlyByteBuf buffer) {
		buffer.m_130130_(message.containerId);
		buffer.m_130130_(message.revision);
		buffer.m_130130_(message.offset);
		buffer.writeBoolean(message.last);
		// m_236821_ here must match the m_236868_ read in decode, or every later field is read
		// from the wrong position.
		buffer.m_236821_(message.selected, FriendlyByteBuf::m_130085_);
		// The count is written before the entries so decode knows how many id and ingot pairs
		// follow.
		buffer.m_130130_(message.choices.size());
		for (Choice choice : message.choices) {
			buffer.m_130085_(choice.id);
			buffer.m_130130_(choice.ingots);
		}
	}

	private static Snapshot decode(FriendlyByteBuf buffer) {
		int container = buffer.m_130242_();
		int revision = buffer.m_130242_();
		int offset = buffer.m_130242_();
		boolean last = buffer.readBoolean();
		ResourceLocation selected = buffer.m_236868_(FriendlyByteBuf::m_130281_);
		int size = buffer.m_130242_();
		// The count is checked before anything is read or allocated, which limits a page to 16
		// choices. For example, a size of 17 or an offset of -1 throws, and decoding of the packet
		// fails.
		if (size < 0 || size > 16 || offset < 0) {
			throw new IllegalArgumentException("Invalid bench snapshot page");
		}
		List<Choice> choices = new ArrayList<>();
		for (int index = 0; index < size; index++) {
			ResourceLocation id = buffer.m_130281_();
			int ingots = buffer.m_130242_();
			choices.add(new Choice(id, ingots, ItemStack.f_41583_));
		}
		// List.copyOf makes the received choice list unmodifiable.
		return new Snapshot(container, revision, offset, last, selected, List.copyOf(choices));
	}

	public static void send(ServerPlayer player, Snapshot snapshot) {
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), snapshot);
	}

	private JewelryNetwork() {
	}
}
