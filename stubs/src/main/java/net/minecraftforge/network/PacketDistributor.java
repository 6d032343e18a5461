// Stand-in for Forge's PacketDistributor.
package net.minecraftforge.network;

import java.util.List;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
	/**
	 * PLAYER is the only target, while Forge also offers others such as ALL.
	 */
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

	public PacketTarget with(java.util.function.Supplier<T> input) { return new PacketTarget(List.of((ServerPlayer) input.get())); }

	public record PacketTarget(List<ServerPlayer> players) {}
}
