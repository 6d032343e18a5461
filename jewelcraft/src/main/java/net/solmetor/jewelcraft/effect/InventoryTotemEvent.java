/*
 * Cancelable Forge event carrying a server player, a damage source, an inventory slot index and a
 * totem stack. The stack passes through m_41777_ both when constructed and on each getTotem call,
 * so listeners never receive the stored field itself.
 */
package net.solmetor.jewelcraft.effect;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public final class InventoryTotemEvent extends Event {
    private final ServerPlayer player;
    private final DamageSource source;
    /**
     * Index of the slot the totem came from, stored as given with no range check.
     */
    private final int slot;
    private final ItemStack totem;

    public InventoryTotemEvent(ServerPlayer player, DamageSource source, int slot, ItemStack totem) {
        this.player = player;
        this.source = source;
        this.slot = slot;
        this.totem = totem.m_41777_();
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public DamageSource getSource() {
        return this.source;
    }

    public int getSlot() {
        return this.slot;
    }

    public ItemStack getTotem() {
        return this.totem.m_41777_();
    }
}
