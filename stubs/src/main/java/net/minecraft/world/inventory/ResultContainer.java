// Stand-in for Minecraft's ResultContainer.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class ResultContainer extends SimpleContainer {
	public ResultContainer() { super(1); }
	@Override public ItemStack m_7407_(int slot, int count) { ItemStack s = m_8020_(slot); m_6836_(slot, ItemStack.f_41583_); return s; }
}
