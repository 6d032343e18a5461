// Stand-in for Minecraft's TransientCraftingContainer.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class TransientCraftingContainer extends SimpleContainer implements CraftingContainer {
	private final AbstractContainerMenu menu;
	private final int width, height;

	public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) { super(width * height); this.menu = menu; this.width = width; this.height = height; }
	public int getWidth() { return width; }
	public int getHeight() { return height; }
	public List<ItemStack> getItems() { List<ItemStack> l = new ArrayList<>(); for (int i = 0; i < m_6643_(); i++) l.add(m_8020_(i)); return l; }
	@Override public void m_6596_() { super.m_6596_(); if (menu != null) menu.slotsChanged(this); }
}
