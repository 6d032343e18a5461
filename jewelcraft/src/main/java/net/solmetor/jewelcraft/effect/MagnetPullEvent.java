/*
 * Cancelable Forge event pairing a server player with an item entity. It stores both references as
 * given and exposes them through getters, and a listener can cancel it.
 */
package net.solmetor.jewelcraft.effect;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public final class MagnetPullEvent extends Event {
    private final ServerPlayer player;
    private final ItemEntity item;

    public MagnetPullEvent(ServerPlayer player, ItemEntity item) {
        this.player = player;
        this.item = item;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public ItemEntity getItem() {
        return this.item;
    }
}
