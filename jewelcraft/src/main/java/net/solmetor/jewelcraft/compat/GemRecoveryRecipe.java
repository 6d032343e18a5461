/*
 * Defines a custom crafting recipe whose input is one material jewelry stack with a recoverable
 * inset plus one Items.f_42574_ stack, and whose output is that inset. matches and assemble each
 * call find, which rescans the grid on every call, so the two always agree without any shared
 * state. getRemainingItems then puts a single Items.f_42574_ back into each slot that held one.
 */
package net.solmetor.jewelcraft.compat;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/** Recovers the inset gem from material jewelry with shears; the shears are handed back. */
public final class GemRecoveryRecipe extends CustomRecipe {
    public GemRecoveryRecipe(ResourceLocation id, CraftingBookCategory category) { super(id, category); }

    /**
     * Returns the jewelry only when the grid holds exactly one Items.f_42574_ stack and exactly
     * one material jewelry whose inset fails m_41619_; any other stack that is not skipped ends
     * the scan with ItemStack.f_41583_. For example, the tool with two such jewelry stacks fails,
     * because the second jewelry finds jewelry already set and falls to the last branch.
     */
    private ItemStack find(CraftingContainer container) {
        ItemStack jewelry = ItemStack.f_41583_;
        boolean shears = false;
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41619_()) continue;
            if (stack.m_150930_(Items.f_42574_) && !shears) shears = true;
            else if (MaterialJewelry.isMaterialJewelry(stack) && jewelry.m_41619_() && !MaterialJewelry.inset(stack).m_41619_()) jewelry = stack;
            else return ItemStack.f_41583_;
        }
        return shears ? jewelry : ItemStack.f_41583_;
    }

    @Override public boolean matches(CraftingContainer container, Level level) { return !this.find(container).m_41619_(); }
    @Override public ItemStack assemble(CraftingContainer container, RegistryAccess registries) { return MaterialJewelry.inset(this.find(container)); }

    @Override public NonNullList<ItemStack> getRemainingItems(CraftingContainer container) {
        NonNullList<ItemStack> result = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        // Each Items.f_42574_ slot gets a m_41777_ result set to 1 with m_41764_, and every other
        // slot keeps the ItemStack.f_41583_ from the fill.
        for (int i = 0; i < container.m_6643_(); i++) if (container.m_8020_(i).m_150930_(Items.f_42574_)) {
            ItemStack shears = container.m_8020_(i).m_41777_();
            shears.m_41764_(1);
            result.set(i, shears);
        }
        return result;
    }

    /**
     * The recipe needs exactly two stacks, so a 1x2 grid (2 cells) fits and a 1x1 grid does not.
     */
    @Override public boolean m_8004_(int width, int height) { return width * height >= 2; }
    @Override public RecipeSerializer<?> m_7707_() { return MaterialRecipes.RECOVERY.get(); }
}
