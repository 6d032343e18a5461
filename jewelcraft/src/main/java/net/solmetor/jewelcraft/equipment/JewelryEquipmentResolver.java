/*
 * Collects every curios slot item that is a JewelryItem on an entity into an immutable
 * JewelryLoadout, recording slot id, index, form and stack. Nothing is added when the entity has
 * no curios inventory, so the loadout is then empty.
 */
package net.solmetor.jewelcraft.equipment;

import java.util.ArrayList;
import java.util.Comparator;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.solmetor.jewelcraft.item.JewelryItem;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public final class JewelryEquipmentResolver {
	private JewelryEquipmentResolver() {}

	public static JewelryLoadout resolve(LivingEntity entity) {
		ArrayList<JewelryLoadout.Source> result = new ArrayList<>();
		CuriosApi.getCuriosInventory(entity).ifPresent(inventory -> {
			inventory.getCurios().forEach((slot, handler) -> {
				IDynamicStackHandler stacks = handler.getStacks();
				for (int i = 0; i < stacks.getSlots(); i++) {
					ItemStack stack = stacks.getStackInSlot(i);
					if (stack.m_41720_() instanceof JewelryItem jewelry) {
						result.add(new JewelryLoadout.Source(slot, i, jewelry.form(), stack));
					}
				}
			});
		});
		// Sorting by slot id, then index, fixes an order that does not depend on how the curios
		// map iterates, which JewelryLoadout's first-match selection relies on.
		result.sort(Comparator.comparing(JewelryLoadout.Source::slot)
				.thenComparingInt(JewelryLoadout.Source::index));
		return new JewelryLoadout(result);
	}
}
