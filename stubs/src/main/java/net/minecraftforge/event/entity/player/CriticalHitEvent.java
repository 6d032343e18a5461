// Stand-in for Forge's CriticalHitEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;

public class CriticalHitEvent extends PlayerEvent {
	private final Entity target;
	private final boolean vanillaCritical;
	private float damageModifier;

	/**
	 * No starting modifier is kept, so there is no getOldDamageModifier() as in Forge.
	 */
	public CriticalHitEvent(net.minecraft.world.entity.player.Player player, Entity target, float damageModifier, boolean vanillaCritical) { super(player); this.target = target; this.damageModifier = damageModifier; this.vanillaCritical = vanillaCritical; }
	public Entity getTarget() { return target; }
	public float getDamageModifier() { return damageModifier; }
	public void setDamageModifier(float modifier) { damageModifier = modifier; }
	public boolean isVanillaCritical() { return vanillaCritical; }
}
