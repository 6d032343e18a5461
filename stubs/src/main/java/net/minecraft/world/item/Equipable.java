// Stand-in for Minecraft's Equipable.
package net.minecraft.world.item;

/**
 * Declares no getEquipmentSlot, unlike Minecraft.
 */
public interface Equipable {}
