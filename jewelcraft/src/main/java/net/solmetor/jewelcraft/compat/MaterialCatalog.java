/*
 * Parses the bundled /jewelcraft/materials.json at class load into two insertion-ordered,
 * unmodifiable maps of metals and gems keyed by id, with Gson decoding each entry into a Material.
 * A Material exposes only those of its item ids that pass available, which requires the namespace
 * to be minecraft or a loaded mod enabled in MaterialConfig, and also requires a registered item.
 * Any read, parse or duplicate-id failure aborts class loading with ExceptionInInitializerError.
 */
package net.solmetor.jewelcraft.compat;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

/** Reads data-authored material anatomy and never assumes a discovered mod has real items. */
public final class MaterialCatalog {
    public record Material(String id, String name, List<String> items, String color,
            int enchantability, Map<String, MaterialBonuses.Bonus> frames, MaterialBonuses.Bonus bonus) {
        /**
         * The copies keep a Material unchanged after construction. A null frames becomes an empty
         * map, while List.copyOf rejects a null items list.
         */
        public Material { items = List.copyOf(items);
            frames = frames == null ? Map.of() : Map.copyOf(frames); }
        /**
         * color is parsed as plain hexadecimal with no prefix, so "FF8800" gives 16746496, while a
         * leading # makes Integer.parseInt throw.
         */
        public int rgb() { return Integer.parseInt(this.color, 16); }
        public boolean vanilla() { return this.items.stream().allMatch(item -> item.startsWith("minecraft:")); }
        public List<ItemStack> availableItems() { return this.items.stream().filter(MaterialCatalog::available)
                .map(item -> new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(item)))).toList(); }
        public boolean available() { return !this.availableItems().isEmpty(); }
        public Ingredient ingredient() { return Ingredient.m_43921_(this.availableItems().stream()); }
        /**
         * The stack's registry key is compared as a string against every listed id, including ids
         * that available would reject.
         */
        public boolean accepts(ItemStack stack) { return this.items.contains(Objects.toString(ForgeRegistries.ITEMS.getKey(stack.m_41720_()))); }
    }

    public static final Map<String, Material> METALS;
    public static final Map<String, Material> GEMS;

    private MaterialCatalog() {}

    private static Map<String, Material> read(JsonArray array) {
        var result = new LinkedHashMap<String, Material>(); var gson = new Gson();
        for (JsonElement element : array) {
            Material material = gson.fromJson(element, Material.class);
            // put returns the previous value, so an id repeated within one array aborts loading.
            // Metals and gems are separate maps and may share an id.
            if (result.put(material.id(), material) != null) throw new IllegalArgumentException("Duplicate material " + material.id());
        }
        return Collections.unmodifiableMap(result);
    }

    public static boolean available(String id) {
        ResourceLocation key = new ResourceLocation(id);
        // && binds tighter than ||, so minecraft ids skip the mod and config checks but still need
        // a registry entry. For example, an id from an installed but disabled mod returns false.
        return (key.m_135827_().equals("minecraft") || ModList.get().isLoaded(key.m_135827_())
                        && MaterialConfig.enabled(key.m_135827_()))
                && ForgeRegistries.ITEMS.containsKey(key);
    }

    static {
        try (var input = MaterialCatalog.class.getResourceAsStream("/jewelcraft/materials.json")) {
            if (input == null) throw new IllegalStateException("Missing Jewelcraft material catalog");
            JsonObject json = JsonParser.parseReader(new InputStreamReader(input, StandardCharsets.UTF_8)).getAsJsonObject();
            METALS = read(json.getAsJsonArray("metals")); GEMS = read(json.getAsJsonArray("gems"));
        } catch (Exception e) { throw new ExceptionInInitializerError(e); }
    }
}
