/*
 * Lays out how JEI shows one bench recipe: a blank 166 by 60 panel holding an ingot slot and a gem
 * slot, whose example stacks carry the recipe's required counts, and an output slot with tooltips
 * explaining the display. draw adds the result's name along the top and labelled material counts
 * under the slots. The slot names "ingot" and "gemstone" are the names JewelerBenchTransferHandler
 * looks up to highlight missing inputs, so renaming a slot here breaks that highlighting.
 */
package net.solmetor.jewelcraft.compat.jei;

import java.util.Arrays;
import java.util.List;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.solmetor.jewelcraft.compat.MaterialCatalog;
import net.solmetor.jewelcraft.init.JewelryItems;
import net.solmetor.jewelcraft.recipe.JewelerBenchRecipe;

final class JewelerBenchRecipeCategory implements IRecipeCategory<JewelerBenchRecipe> {
    /**
     * Size of the blank background; every slot and text coordinate below is relative to this
     * panel.
     */
    private static final int WIDTH = 166;
    private static final int HEIGHT = 60;

    private final IDrawable background;
    private final IDrawable icon;

    JewelerBenchRecipeCategory(IGuiHelper gui) {
        this.background = gui.createBlankDrawable(WIDTH, HEIGHT);
        this.icon = gui.createDrawableItemLike(JewelryItems.JEWELER_BENCH.get());
    }

    @Override
    public RecipeType<JewelerBenchRecipe> getRecipeType() {
        return JewelcraftJeiPlugin.BENCH_RECIPES;
    }

    @Override
    public Component getTitle() {
        return Component.translatableWithFallback("block.jewelcraft.jeweler_bench", "Jeweler's Bench");
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, JewelerBenchRecipe recipe, IFocusGroup focuses) {
        // Every item the metal ingredient accepts is shown with stack size ingotCount, so a recipe
        // needing 3 ingots cycles through its ingots as stacks of 3; the tooltip states the count
        // in words as well.
        builder.addInputSlot(7, 24)
                .setStandardSlotBackground()
                .setSlotName("ingot")
                .addIngredients(VanillaTypes.ITEM_STACK, counted(recipe.metalIngredient().getItems(), recipe.ingotCount()))
                .addTooltipCallback((slot, tooltip) -> tooltip.add(Component.literal(recipe.ingotCount() + " required (Ingot)")));
        // Same as the ingot slot, with gemCount applied to every item the gem ingredient accepts.
        builder.addInputSlot(39, 24)
                .setStandardSlotBackground()
                .setSlotName("gemstone")
                .addIngredients(VanillaTypes.ITEM_STACK, counted(recipe.gemIngredient().getItems(), recipe.gemCount()))
                .addTooltipCallback((slot, tooltip) -> tooltip.add(Component.literal(recipe.gemCount() + " required (Gemstone or inset)")));
        // The output is the recipe's own result stack; its tooltip warns that the shown inset is
        // only an example and that the form still has to be chosen at the bench after a transfer.
        builder.addOutputSlot(141, 24)
                .setOutputSlotBackground()
                .setSlotName("jewelry")
                .addItemStack(recipe.getResultItem(RegistryAccess.EMPTY))
                .addTooltipCallback((slot, tooltip) -> {
                    tooltip.add(Component.translatableWithFallback("tooltip.jewelcraft.jei_representative_inset",
                            "The displayed inset is representative; crafting retains the actual inset data."));
                    tooltip.add(Component.translatableWithFallback("tooltip.jewelcraft.jei_transfer_selection",
                            "After transferring materials, select this form at the bench."));
                });
    }

    @Override
    public void draw(JewelerBenchRecipe recipe, IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        Font font = Minecraft.getInstance().font;
        ItemStack result = recipe.getResultItem(RegistryAccess.EMPTY);
        // The name is clipped to 164 pixels so that with its x of 1 it ends within the 166-wide
        // panel; the labels at y 47 sit below the slots, the gem label starting at x 83, halfway
        // across.
        graphics.drawString(font, font.plainSubstrByWidth(result.getHoverName().getString(), 164), 1, 1, 0x404040, false);
        graphics.drawString(font, ingredientLabel(recipe.ingotCount(), recipe.metal(), true), 1, 47, 0x404040, false);
        graphics.drawString(font, ingredientLabel(recipe.gemCount(), recipe.gem(), false), 83, 47, 0x404040, false);
    }

    /**
     * Copies each example before setting its count, so the stacks in the array passed in keep
     * their sizes; an empty array gives an empty list.
     */
    private static List<ItemStack> counted(ItemStack[] examples, int count) {
        return Arrays.stream(examples).map(stack -> {
            ItemStack copy = stack.copy();
            copy.setCount(count);
            return copy;
        }).toList();
    }

    /**
     * The flag picks both the catalog and the translation key prefix; the fallback is the catalog
     * name, or the raw id when the catalog has no entry. For count 3 and metal id x it gives "3 ×
     * " followed by the translation of material.jewelcraft.x.
     */
    private static Component ingredientLabel(int count, String id, boolean metal) {
        MaterialCatalog.Material material = (metal ? MaterialCatalog.METALS : MaterialCatalog.GEMS).get(id);
        String key = metal ? "material.jewelcraft." + id : "gem.jewelcraft." + id;
        String fallback = material == null ? id : material.name();
        return Component.literal(count + " × ").append(Component.translatableWithFallback(key, fallback));
    }
}
