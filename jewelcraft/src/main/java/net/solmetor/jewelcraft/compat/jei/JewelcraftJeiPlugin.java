/*
 * Connects the bench recipes to JEI: one category displays them, the client level's jewelcrafting
 * recipes fill it, the bench item is marked as their catalyst, and a transfer handler moves
 * materials from JEI into an open bench menu. Modular jewelry items also get subtype interpreters,
 * so JEI lists stacks differing in form, metal or gem as separate entries. BENCH_RECIPES is the
 * key that ties category, recipes, catalyst and transfer handler together.
 */
package net.solmetor.jewelcraft.compat.jei;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.solmetor.jewelcraft.compat.MaterialCatalog;
import net.solmetor.jewelcraft.compat.MaterialJewelry;
import net.solmetor.jewelcraft.compat.MaterialRecipes;
import net.solmetor.jewelcraft.equipment.JewelryLoadout;
import net.solmetor.jewelcraft.init.JewelryItems;
import net.solmetor.jewelcraft.recipe.JewelerBenchRecipe;

@JeiPlugin
public final class JewelcraftJeiPlugin implements IModPlugin {
    /**
     * Package-private so the category and transfer handler return this very instance; its id
     * jewelcraft:jewelcrafting matches the registered recipe type's id.
     */
    static final RecipeType<JewelerBenchRecipe> BENCH_RECIPES = RecipeType.create("jewelcraft", "jewelcrafting", JewelerBenchRecipe.class);
    private static final ResourceLocation UID = new ResourceLocation("jewelcraft", "jei_plugin");

    @Override
    public ResourceLocation getPluginUid() {
        return UID;
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new JewelerBenchRecipeCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Recipes come from the client level's recipe manager, so with no level loaded nothing is
        // added and the category stays empty.
        ClientLevel level = Minecraft.getInstance().level;
        if (level == null) {
            return;
        }
        List<JewelerBenchRecipe> recipes = level.getRecipeManager().getAllRecipesFor(MaterialRecipes.JEWELCRAFTING.get());
        registration.addRecipes(BENCH_RECIPES, recipes);
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        registration.addRecipeCatalyst(JewelryItems.JEWELER_BENCH.get(), BENCH_RECIPES);
    }

    @Override
    public void registerItemSubtypes(ISubtypeRegistration registration) {
        // Each Form gets its own interpreter over its modular item, capturing form so the subtype
        // string records which form produced it.
        for (JewelryLoadout.Form form : JewelryLoadout.Form.values()) {
            registration.registerSubtypeInterpreter(JewelryItems.modular(form), (stack, context) -> subtype(form, stack));
        }
    }

    @Override
    public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
        registration.addRecipeTransferHandler(new JewelerBenchTransferHandler(registration.getTransferHelper()), BENCH_RECIPES);
    }

    /**
     * Returns "f|m|g" for form id f, metal id m and gem id g; a stack lacking either material
     * gives the empty string, which JEI treats as no subtype, so all such stacks of one item group
     * together.
     */
    private static String subtype(JewelryLoadout.Form form, ItemStack stack) {
        MaterialCatalog.Material metal = MaterialJewelry.metal(stack);
        MaterialCatalog.Material gem = MaterialJewelry.gem(stack);
        return metal == null || gem == null ? "" : form.id() + "|" + metal.id() + "|" + gem.id();
    }
}
