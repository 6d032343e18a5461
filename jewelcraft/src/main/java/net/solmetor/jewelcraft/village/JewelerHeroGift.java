/*
 * Rolls the jeweler hero-of-the-village gift loot table for a villager and returns the stacks it
 * yields. The parameters carry two values taken from the villager and are built against one fixed
 * parameter set before the table named by LOOT_TABLE is rolled through the level's server.
 */
package net.solmetor.jewelcraft.village;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public final class JewelerHeroGift {
    public static final ResourceLocation LOOT_TABLE = new ResourceLocation("jewelcraft", "gameplay/hero_of_the_village/jeweler_gift");

    public static List<ItemStack> generate(Villager villager) {
        // The cast throws when the villager's level is not a ServerLevel, so callers must be on
        // the server side.
        ServerLevel level = (ServerLevel) villager.m_9236_();
        LootParams params = new LootParams.Builder(level)
                .m_287286_(LootContextParams.f_81460_, villager.m_20182_())
                .m_287286_(LootContextParams.f_81455_, villager)
                .m_287235_(LootContextParamSets.f_81416_);
        return level.m_7654_().m_278653_().m_278676_(LOOT_TABLE).m_287195_(params);
    }

    private JewelerHeroGift() {
    }
}
