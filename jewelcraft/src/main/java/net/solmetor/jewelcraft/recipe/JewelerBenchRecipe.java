/*
 * Defines a jewelcrafting recipe that turns a stack of metal ingots and one gem into jewelry of a
 * given form. Recipes are built in three ways. From metal and gem names looked up in
 * MaterialCatalog. From JSON through Serializer, which supplies the form's default ingot count. Or
 * from a network buffer, which skips the catalog and takes the ingredients and result exactly as
 * sent. m_5818_ combines compatible, which checks item kinds and, when m_5776_ is false, the
 * material state, with stack-size checks. m_5874_ builds the output from the gem actually in the
 * slot.
 */
package net.solmetor.jewelcraft.recipe;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import net.solmetor.jewelcraft.compat.JewelryForms;
import net.solmetor.jewelcraft.compat.MaterialCatalog;
import net.solmetor.jewelcraft.compat.MaterialJewelry;
import net.solmetor.jewelcraft.compat.MaterialRecipes;
import net.solmetor.jewelcraft.equipment.JewelryLoadout;

public final class JewelerBenchRecipe implements Recipe<JewelerBenchInput> {
	private final ResourceLocation id;
	private final String metal;
	private final String gem;
	private final JewelryLoadout.Form form;
	private final int ingotCount;
	private final int gemCount;
	private final Ingredient metalIngredient;
	private final Ingredient gemIngredient;
	/**
	 * The display result is built at creation using an example gem. m_8043_ returns m_41777_ of
	 * it, not the stored stack itself.
	 */
	private final ItemStack result;

	private JewelerBenchRecipe(ResourceLocation id, String metal, String gem, JewelryLoadout.Form form, int ingotCount, int gemCount,
			Ingredient metalIngredient, Ingredient gemIngredient, ItemStack result) {
		this.id = id;
		this.metal = metal;
		this.gem = gem;
		this.form = form;
		// The checks run in the constructor, so every way of building a recipe, network decoding
		// included, rejects an ingot count outside 1 to 64 and any gem count other than 1.
		this.ingotCount = validateIngotCount(id, ingotCount);
		this.gemCount = validateGemCount(id, gemCount);
		this.metalIngredient = metalIngredient;
		this.gemIngredient = gemIngredient;
		this.result = result;
	}

	/**
	 * Uses the form's benchIngots from JewelryForms and one gem. The null check has to come before
	 * the DEFINITIONS lookup, which is keyed by form.
	 */
	public static JewelerBenchRecipe create(ResourceLocation id, String metal, String gem, JewelryLoadout.Form form) {
		if (form == null) {
			throw new IllegalArgumentException("Unknown jewelry form in " + id);
		}
		return create(id, metal, gem, form, JewelryForms.DEFINITIONS.get(form).benchIngots(), 1);
	}

	public static JewelerBenchRecipe create(ResourceLocation id, String metal, String gem, JewelryLoadout.Form form, int ingotCount, int gemCount) {
		var metalMaterial = MaterialCatalog.METALS.get(metal);
		var gemMaterial = MaterialCatalog.GEMS.get(gem);
		// A name missing from either catalog fails here. Serializer rewraps this exception as a
		// JsonParseException.
		if (metalMaterial == null || gemMaterial == null) {
			throw new IllegalArgumentException("Unknown Jewelcraft material in " + id);
		}
		if (form == null) {
			throw new IllegalArgumentException("Unknown jewelry form in " + id);
		}
		List<ItemStack> examples = gemMaterial.availableItems();
		// The display inset is the first available example gem, or the empty stack if the gem has
		// none.
		ItemStack inset = examples.isEmpty() ? ItemStack.f_41583_ : examples.get(0);
		return new JewelerBenchRecipe(id, metal, gem, form, ingotCount, gemCount, metalMaterial.ingredient(), gemMaterial.ingredient(),
				MaterialJewelry.create(form, metal, gem, inset));
	}

	public String metal() {
		return this.metal;
	}

	public String gem() {
		return this.gem;
	}

	public JewelryLoadout.Form form() {
		return this.form;
	}

	public int ingotCount() {
		return this.ingotCount;
	}

	public int gemCount() {
		return this.gemCount;
	}

	public Ingredient metalIngredient() {
		return this.metalIngredient;
	}

	public Ingredient gemIngredient() {
		return this.gemIngredient;
	}

	// Checks item kinds only; stack sizes are checked by m_5818_
	public boolean compatible(JewelerBenchInput input, Level level) {
		ItemStack ingots = input.m_8020_(JewelerBenchInput.INGOT_SLOT);
		ItemStack inset = input.m_8020_(JewelerBenchInput.GEM_SLOT);
		if (!this.metalIngredient.test(ingots) || !this.gemIngredient.test(inset)) {
			return false;
		}
		// When m_5776_ is true, matching ingredients are enough. The enabled and availability
		// checks below run only otherwise.
		if (level.m_5776_()) {
			return true;
		}
		// MaterialRecipes.enabled is checked on every call, using the catalog entries for the
		// stored names rather than anything kept in the recipe.
		if (!MaterialRecipes.enabled(MaterialCatalog.METALS.get(this.metal), MaterialCatalog.GEMS.get(this.gem))) {
			return false;
		}
		// Both items must also be available by their registry key string. An item with no registry
		// key counts as unavailable.
		return currentlyAvailable(ingots) && currentlyAvailable(inset);
	}

	@Override
	public boolean m_5818_(JewelerBenchInput input, Level level) {
		// For example, with ingotCount 3 this matches three or more ingots plus at least one gem,
		// but fails with two ingots even when compatible returns true.
		return this.compatible(input, level)
				&& input.m_8020_(JewelerBenchInput.INGOT_SLOT).m_41613_() >= this.ingotCount
				&& input.m_8020_(JewelerBenchInput.GEM_SLOT).m_41613_() >= this.gemCount;
	}

	@Override
	public ItemStack m_5874_(JewelerBenchInput input, RegistryAccess registryAccess) {
		ItemStack ingots = input.m_8020_(JewelerBenchInput.INGOT_SLOT);
		ItemStack inset = input.m_8020_(JewelerBenchInput.GEM_SLOT);
		// Repeats the count and ingredient checks instead of calling m_5818_, so the enabled and
		// availability checks are skipped here. Any mismatch returns the empty stack.
		if (ingots.m_41613_() < this.ingotCount || inset.m_41613_() < this.gemCount
				|| !this.metalIngredient.test(ingots) || !this.gemIngredient.test(inset)) {
			return ItemStack.f_41583_;
		}
		// Passes the gem stack from the slot, not the example inset used for the display result.
		return MaterialJewelry.create(this.form, this.metal, this.gem, inset);
	}

	@Override
	public boolean m_8004_(int width, int height) {
		// Fits any grid at least two wide and one high, one cell for each input slot.
		return width >= 2 && height >= 1;
	}

	@Override
	public ItemStack m_8043_(RegistryAccess registryAccess) {
		return this.result.m_41777_();
	}

	@Override
	public NonNullList<Ingredient> m_7527_() {
		// The order is metal then gem, the same order as INGOT_SLOT and GEM_SLOT.
		NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
		ingredients.add(this.metalIngredient);
		ingredients.add(this.gemIngredient);
		return ingredients;
	}

	@Override
	public boolean m_5598_() {
		return true;
	}

	@Override
	public ResourceLocation m_6423_() {
		return this.id;
	}

	@Override
	public RecipeSerializer<?> m_7707_() {
		return MaterialRecipes.BENCH.get();
	}

	@Override
	public RecipeType<?> m_6671_() {
		return MaterialRecipes.JEWELCRAFTING.get();
	}

	private static boolean currentlyAvailable(ItemStack stack) {
		var key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		return key != null && MaterialCatalog.available(key.toString());
	}

	private static int validateIngotCount(ResourceLocation id, int count) {
		if (count < 1 || count > 64) {
			throw new IllegalArgumentException("ingot_count must be between 1 and 64 in " + id);
		}
		return count;
	}

	private static int validateGemCount(ResourceLocation id, int count) {
		if (count != 1) {
			throw new IllegalArgumentException("gem_count must be exactly 1 in " + id);
		}
		return count;
	}

	private static JewelryLoadout.Form readForm(ResourceLocation id, String name) {
		try {
			// Upper-casing lets a lowercase JSON form name match the enum constant. Locale.ROOT
			// keeps that conversion independent of the system locale.
			return JewelryLoadout.Form.valueOf(name.toUpperCase(Locale.ROOT));
		} catch (IllegalArgumentException ex) {
			throw new JsonParseException("Unknown jewelry form '" + name + "' in " + id, ex);
		}
	}

	public static final class Serializer implements RecipeSerializer<JewelerBenchRecipe> {
		@Override
		public JewelerBenchRecipe m_6729_(ResourceLocation id, JsonObject json) {
			String metal = GsonHelper.m_13906_(json, "metal");
			String gem = GsonHelper.m_13906_(json, "gem");
			JewelryLoadout.Form form = readForm(id, GsonHelper.m_13906_(json, "form"));
			// The form's default is looked up before ingot_count is parsed so that a missing key
			// falls back to it. gem_count falls back to 1.
			int defaultIngots = JewelryForms.DEFINITIONS.get(form).benchIngots();
			int ingotCount = readCount(json, "ingot_count", defaultIngots, id);
			int gemCount = readCount(json, "gem_count", 1, id);
			// Unknown materials and out-of-range counts come out of create as
			// IllegalArgumentException and are rewrapped as JsonParseException with the same
			// message.
			try {
				return JewelerBenchRecipe.create(id, metal, gem, form, ingotCount, gemCount);
			} catch (IllegalArgumentException ex) {
				throw new JsonParseException(ex.getMessage(), ex);
			}
		}

		// Accepts only numbers with an exact int value, e.g. 3 or 3.0 but not 3.5
		private static int readCount(JsonObject json, String key, int fallback, ResourceLocation id) {
			if (!json.has(key)) {
				return fallback;
			}
			JsonElement element = json.get(key);
			// Only JSON numbers are accepted. A quoted "3", a boolean, an object or an array fails
			// here.
			if (element == null || !element.isJsonPrimitive() || !element.getAsJsonPrimitive().isNumber()) {
				throw new JsonParseException(key + " must be an integer in " + id);
			}
			try {
				// BigDecimal parses the text exactly, so a value beyond int range, such as
				// 3000000000, fails with ArithmeticException. The 1 to 64 range is checked later
				// by the constructor.
				return new BigDecimal(element.getAsString()).intValueExact();
			} catch (NumberFormatException | ArithmeticException ex) {
				throw new JsonParseException(key + " must be an integer in " + id, ex);
			}
		}

		@Override
		public JewelerBenchRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
			// Reads must follow the write order in m_6178_ exactly: metal, gem, form, ingot count,
			// gem count, both ingredients, then the result. Each string has a 128-character limit
			// on both sides.
			String metal = buffer.m_130136_(128);
			String gem = buffer.m_130136_(128);
			JewelryLoadout.Form form = buffer.m_130066_(JewelryLoadout.Form.class);
			int ingotCount = buffer.m_130242_();
			int gemCount = buffer.m_130242_();
			// The constructor is called directly, without catalog lookups, so the ingredients and
			// result come only from the buffer. The count checks still apply.
			return new JewelerBenchRecipe(id, metal, gem, form, ingotCount, gemCount, Ingredient.m_43940_(buffer),
					Ingredient.m_43940_(buffer), buffer.m_130267_());
		}

		@Override
		public void m_6178_(FriendlyByteBuf buffer, JewelerBenchRecipe recipe) {
			buffer.m_130072_(recipe.metal, 128);
			buffer.m_130072_(recipe.gem, 128);
			buffer.m_130068_(recipe.form);
			buffer.m_130130_(recipe.ingotCount);
			buffer.m_130130_(recipe.gemCount);
			recipe.metalIngredient.m_43923_(buffer);
			recipe.gemIngredient.m_43923_(buffer);
			buffer.m_130055_(recipe.result);
		}
	}
}
