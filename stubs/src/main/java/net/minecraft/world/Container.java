// Stand-in for Minecraft's Container.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
	int m_6643_();
	ItemStack m_8020_(int slot);
	ItemStack m_7407_(int slot, int count);
	void m_6836_(int slot, ItemStack stack);
	void m_6596_();
	default int m_6893_() { return 64; }
	/**
	 * Defaults to true, while Minecraft's Container declares stillValid with no body.
	 */
	default boolean m_6542_(Player player) { return true; }
	default void m_6211_() { for (int i = 0; i < m_6643_(); i++) m_6836_(i, ItemStack.f_41583_); }
}
