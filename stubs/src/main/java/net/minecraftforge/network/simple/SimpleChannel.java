// Stand-in for Forge's SimpleChannel.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.*;
import standin.Game;

public class SimpleChannel {
	private final Map<Class<?>, MessageBuilder<?>> byType = new HashMap<>();
	private final Map<Integer, MessageBuilder<?>> byIndex = new HashMap<>();

	public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index, NetworkDirection direction) { return new MessageBuilder<>(type, index, direction); }

	/**
	 * Delivery happens in-process to the matching server player, not over a connection, and
	 * nothing is sent when there is no local player.
	 */
	public <M> void sendToServer(M message) {
		LocalPlayer local = Minecraft.m_91087_().f_91074_;
		ServerPlayer server = local == null ? null : Game.server(local);
		if (server != null) deliver(message, NetworkDirection.PLAY_TO_SERVER, server);
	}

	public <M> void send(PacketDistributor.PacketTarget target, M message) {
		Minecraft mc = Minecraft.m_91087_();
		for (ServerPlayer player : target.players()) {
			LocalPlayer client = Game.client(player), previous = mc.f_91074_;
			if (client == null) continue;
			mc.f_91074_ = client;
			try { deliver(message, NetworkDirection.PLAY_TO_CLIENT, null); } finally { mc.f_91074_ = previous; }
		}
	}

	@SuppressWarnings("unchecked")
	private void deliver(Object message, NetworkDirection direction, ServerPlayer sender) {
		MessageBuilder<Object> out = (MessageBuilder<Object>) byType.get(message.getClass());
		if (out == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName());
		FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
		buffer.m_130130_(out.index);
		out.encoder.accept(message, buffer);
		MessageBuilder<Object> in = (MessageBuilder<Object>) byIndex.get(buffer.m_130242_());
		if (in == null || in.direction != direction) return;
		NetworkEvent.Context context = new NetworkEvent.Context(sender);
		// The handler runs at once on the calling thread, while Forge's consumerMainThread queues
		// it for the main thread.
		in.consumer.accept(in.decoder.apply(buffer), () -> context);
	}

	public class MessageBuilder<M> {
		private final Class<M> type;
		private final int index;
		private final NetworkDirection direction;
		private BiConsumer<M, FriendlyByteBuf> encoder;
		private Function<FriendlyByteBuf, M> decoder;
		private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

		MessageBuilder(Class<M> type, int index, NetworkDirection direction) { this.type = type; this.index = index; this.direction = direction; }

		public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
		public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }
		public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) { consumer = handler; return this; }
		public void add() { if (byIndex.putIfAbsent(index, this) != null || byType.putIfAbsent(type, this) != null) throw new IllegalArgumentException("Message " + index + " / " + type.getName() + " registered twice"); }
	}
}
