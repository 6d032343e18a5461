/*
 * Restricts enchanting-table application to JewelryItem stacks and derives its cost window from a
 * fixed minimum. The window for a given level starts at min plus 10 for each level above 1 and is
 * 32 wide.
 */
package net.solmetor.jewelcraft.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.solmetor.jewelcraft.item.JewelryItem;

/**
 * Enchantment that any jewelry form accepts, ring or amulet family.
 */
public class JewelryEnchantment extends Enchantment {
  private final int min;

  public JewelryEnchantment(Rarity rarity, int min) {
    // The enchantment uses the WEARABLE category and lists MAINHAND as its only equipment slot.
    super(rarity, EnchantmentCategory.WEARABLE, new EquipmentSlot[] {
      EquipmentSlot.MAINHAND
    });
    this.min = min;
  }

  @Override
  public boolean canApplyAtEnchantingTable(ItemStack stack) {
    // Any JewelryItem qualifies, whatever its form, and every other item is refused.
    return stack.m_41720_() instanceof JewelryItem;
  }

  @Override
  public int m_6183_(int level) {
    // For example, min 15 at level 2 gives 15 + 1 × 10 = 25.
    return this.min + (level - 1) * 10;
  }

  @Override
  public int m_6175_(int level) {
    // The maximum cost stays 32 above the minimum, so level 2 with min 15 spans 25 to 57.
    return m_6183_(level) + 32;
  }

  @Override
  public boolean isAllowedOnBooks() {
    // Books cannot carry this enchantment.
    return false;
  }
}
