/*
 * Adds the jeweler's trade offers when the villager trades event fires. For each trade level from
 * 1 to 5, the matching listings are appended. Each listing is a lambda that builds a MerchantOffer
 * only when the game asks for one. Buy offers take a configured count of an item and pay one
 * Items.f_42616_. Sell offers take a configured count of Items.f_42616_ and give either plain
 * items or a jewelry stack from MaterialJewelry, which may be enchanted at master level.
 */
package net.solmetor.jewelcraft.village;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.solmetor.jewelcraft.compat.MaterialJewelry;
import net.solmetor.jewelcraft.config.JewelerConfig;
import net.solmetor.jewelcraft.equipment.JewelryLoadout;
import net.solmetor.jewelcraft.init.JewelryEnchantments;
import net.solmetor.jewelcraft.init.JewelryVillagers;

public final class JewelerTrades {
    /**
     * Buys, vanilla sells and the level 3 and 4 jewelry use the normal multiplier; only level 5
     * jewelry uses the master one.
     */
    private static final float NORMAL_PRICE_MULTIPLIER = 0.05F;
    private static final float MASTER_PRICE_MULTIPLIER = 0.20F;

    public static void onVillagerTrades(VillagerTradesEvent event) {
        // The event fires once per profession, so every other profession's trades are left
        // untouched.
        if (event.getType() != JewelryVillagers.JEWELER.get()) {
            return;
        }

        // addAll appends rather than replaces, so any listings already in a level's list are kept.
        for (int level = 1; level <= 5; level++) {
            event.getTrades().get(level).addAll(listingsForLevel(level));
        }
    }

    /**
     * Any level outside 1 to 5 yields an empty list. For example, level 3 gives a gold buy worth
     * 20 xp and a copper-amethyst ring sale worth 10 xp.
     */
    public static List<VillagerTrades.ItemListing> listingsForLevel(int level) {
        return switch (level) {
            case 1 -> List.of(
                    buy(Items.f_151052_, JewelerConfig.COPPER_BUY, 2),
                    sellVanilla(Items.f_151049_, 4, JewelerConfig.AMETHYST_SELL, 1)
            );
            case 2 -> List.of(
                    buy(Items.f_42416_, JewelerConfig.IRON_BUY, 10),
                    sellVanilla(Items.f_42534_, 4, JewelerConfig.LAPIS_SELL, 5)
            );
            case 3 -> List.of(
                    buy(Items.f_42417_, JewelerConfig.GOLD_BUY, 20),
                    sellJewelry(JewelerConfig.COPPER_AMETHYST_RING, 10, NORMAL_PRICE_MULTIPLIER, () -> jewelry(JewelryLoadout.Form.RING, "copper", "amethyst", Items.f_151049_, false))
            );
            case 4 -> List.of(
                    buy(Items.f_41999_, JewelerConfig.OBSIDIAN_BUY, 30),
                    sellJewelry(JewelerConfig.IRON_QUARTZ_BRACELET, 15, NORMAL_PRICE_MULTIPLIER, () -> jewelry(JewelryLoadout.Form.BRACELET, "iron", "quartz", Items.f_42692_, false))
            );
            case 5 -> List.of(
                    sellJewelry(JewelerConfig.GOLD_DIAMOND_AMULET, 30, MASTER_PRICE_MULTIPLIER, () -> jewelry(JewelryLoadout.Form.AMULET, "gold", "diamond", Items.f_42415_, true)),
                    sellJewelry(JewelerConfig.GOLD_EMERALD_CIRCLET, 30, MASTER_PRICE_MULTIPLIER, () -> jewelry(JewelryLoadout.Form.CIRCLET, "gold", "emerald", Items.f_42616_, true))
            );
            default -> List.of();
        };
    }

    /**
     * Price and max uses are read from config each time the lambda runs, not at registration, so
     * offers made later reflect the current config; trader and random are ignored.
     */
    private static VillagerTrades.ItemListing buy(Item item, JewelerConfig.Offer settings, int xp) {
        return (trader, random) -> new MerchantOffer(
                new ItemStack(item, settings.configuredPrice()),
                new ItemStack(Items.f_42616_),
                settings.configuredMaxUses(),
                xp,
                NORMAL_PRICE_MULTIPLIER
        );
    }

    /**
     * For example, level 1 asks AMETHYST_SELL's configured count of Items.f_42616_ for 4 of
     * Items.f_151049_.
     */
    private static VillagerTrades.ItemListing sellVanilla(Item item, int count, JewelerConfig.Offer settings, int xp) {
        return (trader, random) -> new MerchantOffer(
                new ItemStack(Items.f_42616_, settings.configuredPrice()),
                new ItemStack(item, count),
                settings.configuredMaxUses(),
                xp,
                NORMAL_PRICE_MULTIPLIER
        );
    }

    /**
     * The supplier is called once per generated offer, so each offer gets its own new result
     * stack.
     */
    private static VillagerTrades.ItemListing sellJewelry(JewelerConfig.Offer settings, int xp, float priceMultiplier, Supplier<ItemStack> resultFactory) {
        return (trader, random) -> new MerchantOffer(
                new ItemStack(Items.f_42616_, settings.configuredPrice()),
                resultFactory.get(),
                settings.configuredMaxUses(),
                xp,
                priceMultiplier
        );
    }

    private static ItemStack jewelry(JewelryLoadout.Form form, String metal, String gem, Item inset, boolean masterEnchantment) {
        ItemStack stack = MaterialJewelry.create(form, metal, gem, new ItemStack(inset));
        // Both the per-listing flag and the config switch must be on; any form other than AMULET
        // or CIRCLET stays unenchanted even then.
        if (masterEnchantment && JewelerConfig.MASTER_ENCHANTMENTS.get()) {
            if (form == JewelryLoadout.Form.AMULET) {
                stack.m_41663_(JewelryEnchantments.MAGNETIC.get(), 1);
            } else if (form == JewelryLoadout.Form.CIRCLET) {
                stack.m_41663_(JewelryEnchantments.HELIODOR.get(), 1);
            }
        }
        return stack;
    }

    private JewelerTrades() {
    }
}
