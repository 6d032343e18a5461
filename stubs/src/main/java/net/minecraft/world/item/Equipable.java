// Stand-in for Minecraft's Equipable.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public interface Equipable {
	EquipmentSlot m_40402_();
}
