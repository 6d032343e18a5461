/*
 * Registers the mod's jewelcrafting recipe type and three recipe serializers through Forge
 * deferred registers, and defines a recipe condition that decides whether a metal and gem pair may
 * be used. The condition record looks both ids up in the material catalog and hands them to
 * enabled, so JSON recipes and code calls share one rule. The deferred registers only create their
 * entries once they are registered with an event bus, and registerCondition has to run before
 * recipes load for JSON that uses the condition to parse.
 */
package net.solmetor.jewelcraft.compat;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.solmetor.jewelcraft.recipe.JewelerBenchRecipe;

public final class MaterialRecipes {
    public static final DeferredRegister<RecipeType<?>> TYPE_REGISTRY = DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "jewelcraft");
    public static final DeferredRegister<RecipeSerializer<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "jewelcraft");
    public static final RegistryObject<RecipeType<JewelerBenchRecipe>> JEWELCRAFTING = TYPE_REGISTRY.register("jewelcrafting", () -> RecipeType.simple(new ResourceLocation("jewelcraft", "jewelcrafting")));
    /**
     * BENCH and SETTING build the same JewelerBenchRecipe serializer class under two ids, so
     * recipes of either id parse the same way; each supplier call makes its own instance.
     */
    public static final RegistryObject<RecipeSerializer<JewelerBenchRecipe>> BENCH = REGISTRY.register("jewelcrafting", JewelerBenchRecipe.Serializer::new);
    public static final RegistryObject<RecipeSerializer<JewelerBenchRecipe>> SETTING = REGISTRY.register("material_setting", JewelerBenchRecipe.Serializer::new);
    /**
     * SimpleCraftingRecipeSerializer builds each recipe through the constructor reference alone,
     * so the recovery recipe's matching and result come from GemRecoveryRecipe's own code rather
     * than from JSON ingredients.
     */
    public static final RegistryObject<RecipeSerializer<GemRecoveryRecipe>> RECOVERY = REGISTRY.register("gem_recovery", () -> new SimpleCraftingRecipeSerializer<>(GemRecoveryRecipe::new));

    /**
     * Both materials must be non-null and available; the parentheses let an all-vanilla pair pass
     * whatever the config says, while any non-vanilla side needs MaterialConfig.ENABLED. For
     * example, a vanilla metal with a non-vanilla gem and the config off gives false.
     */
    public static boolean enabled(MaterialCatalog.Material metal, MaterialCatalog.Material gem) {
        return metal != null && gem != null && (metal.vanilla() && gem.vanilla() || MaterialConfig.ENABLED.get()) && metal.available() && gem.available();
    }

    /**
     * An id missing from its catalog looks up as null, so test returns false and the guarded
     * recipe is skipped; the context argument is not consulted.
     */
    public record Available(String metal, String gem) implements ICondition {
        public static final ResourceLocation ID = new ResourceLocation("jewelcraft", "materials_available");

        @Override
        public ResourceLocation getID() {
            return ID;
        }

        @Override
        public boolean test(ICondition.IContext context) {
            return enabled(MaterialCatalog.METALS.get(metal), MaterialCatalog.GEMS.get(gem));
        }
    }

    /**
     * read expects string fields "metal" and "gem" and fails to parse a condition object lacking
     * either one; write emits the same two keys, so a written condition reads back unchanged.
     */
    public static void registerCondition() {
        CraftingHelper.register(new IConditionSerializer<Available>() {
            @Override
            public ResourceLocation getID() {
                return Available.ID;
            }

            @Override
            public Available read(JsonObject json) {
                return new Available(json.get("metal").getAsString(), json.get("gem").getAsString());
            }

            @Override
            public void write(JsonObject json, Available value) {
                json.addProperty("metal", value.metal());
                json.addProperty("gem", value.gem());
            }
        });
    }

    /**
     * Holds only static registrations and helpers, so it is never instantiated.
     */
    private MaterialRecipes() {
    }
}
