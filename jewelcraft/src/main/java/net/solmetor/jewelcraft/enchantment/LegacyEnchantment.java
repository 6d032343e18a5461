/*
 * Declares a VERY_RARE WEARABLE enchantment that every override shown refuses: m_6592_, m_6594_,
 * m_6081_, isAllowedOnBooks and canApplyAtEnchantingTable all return false.
 */
package net.solmetor.jewelcraft.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public final class LegacyEnchantment extends Enchantment {
  public LegacyEnchantment() {
    // It passes an empty slot array, where the ring and amulet enchantments pass MAINHAND.
    super(Rarity.VERY_RARE, EnchantmentCategory.WEARABLE, new EquipmentSlot[0]);
  }

  @Override
  public boolean m_6592_() {
    return false;
  }

  @Override
  public boolean m_6594_() {
    return false;
  }

  @Override
  public boolean isAllowedOnBooks() {
    return false;
  }

  @Override
  public boolean m_6081_(ItemStack stack) {
    return false;
  }

  @Override
  public boolean canApplyAtEnchantingTable(ItemStack stack) {
    return false;
  }
}
