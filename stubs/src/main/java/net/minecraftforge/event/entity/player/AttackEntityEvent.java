// Stand-in for Forge's AttackEntityEvent.
package net.minecraftforge.event.entity.player;

/**
 * The target is dropped, while Forge's event returns it from getTarget().
 */
@net.minecraftforge.eventbus.api.Cancelable
public class AttackEntityEvent extends PlayerEvent { public AttackEntityEvent(net.minecraft.world.entity.player.Player player, net.minecraft.world.entity.Entity target) { super(player); } }
