/*
 * Defines an enchantment offered at the enchanting table only for a JewelryItem whose form family
 * is AMULET, and not on books. It will not pair with any other AmuletEnchantment. Its two
 * level-based values come from min plus 10 for each level above 1, the second 32 higher.
 */
package net.solmetor.jewelcraft.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.solmetor.jewelcraft.equipment.JewelryLoadout;
import net.solmetor.jewelcraft.item.JewelryItem;

public class AmuletEnchantment extends Enchantment {
  private final int min;

  public AmuletEnchantment(Rarity rarity, int min) {
    super(rarity, EnchantmentCategory.WEARABLE, new EquipmentSlot[] {
      EquipmentSlot.MAINHAND
    });
    this.min = min;
  }

  @Override
  protected boolean m_5975_(Enchantment ench) {
    // The instanceof test also rejects subclasses of AmuletEnchantment, before super gets its say.
    return !(ench instanceof AmuletEnchantment) && super.m_5975_(ench);
  }

  @Override
  public boolean canApplyAtEnchantingTable(ItemStack stack) {
    return stack.m_41720_() instanceof JewelryItem jewelry && jewelry.form().family() == JewelryLoadout.Form.AMULET;
  }

  @Override
  public int m_6183_(int level) {
    // With min 15, level 3 gives 15 + 2 * 10 = 35, and m_6175_ then gives 67.
    return this.min + (level - 1) * 10;
  }

  @Override
  public int m_6175_(int level) {
    return m_6183_(level) + 32;
  }

  @Override
  public boolean isAllowedOnBooks() {
    return false;
  }
}
