/*
 * Loads the bundled /jewelcraft/forms.json once, at class initialization, into an unmodifiable map
 * from each JewelryLoadout.Form to its slot, size and bench ingot count. A missing resource, a
 * missing form entry, an invalid value or an extra catalog key turns into
 * ExceptionInInitializerError, so DEFINITIONS is complete whenever the class loads.
 */
package net.solmetor.jewelcraft.compat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import net.solmetor.jewelcraft.equipment.JewelryLoadout;

/** Jewelry form definitions loaded from the bundled forms catalog. */
public final class JewelryForms {
    public record Definition(String slot, int size, int benchIngots) {
        public Definition {
            // A null or blank slot, a size below 1, or a bench ingot count outside 1 to 64 is
            // rejected.
            if (slot == null || slot.isBlank() || size < 1 || benchIngots < 1 || benchIngots > 64)
                throw new IllegalArgumentException("Invalid jewelry form definition");
        }
    }

    public static final Map<JewelryLoadout.Form, Definition> DEFINITIONS;

    private JewelryForms() {}

    static {
        try (var input = JewelryForms.class.getResourceAsStream("/jewelcraft/forms.json")) {
            if (input == null) throw new IllegalStateException("Missing jewelry forms");
            JsonObject json = JsonParser.parseReader(new InputStreamReader(input, StandardCharsets.UTF_8)).getAsJsonObject();
            var result = new EnumMap<JewelryLoadout.Form, Definition>(JewelryLoadout.Form.class);
            for (JewelryLoadout.Form form : JewelryLoadout.Form.values()) {
                JsonObject definition = json.getAsJsonObject(form.id());
                if (definition == null) throw new IllegalArgumentException("Missing jewelry form " + form.id());
                result.put(form, new Definition(definition.get("slot").getAsString(), definition.get("size").getAsInt(), definition.get("bench_ingots").getAsInt()));
            }
            // Each form was looked up by its own id, so a size mismatch means the JSON has keys
            // that no form uses. For example, 4 forms against 5 catalog entries fails.
            if (result.containsValue(null) || result.size() != json.size()) throw new IllegalArgumentException("Form catalog mismatch");
            DEFINITIONS = Collections.unmodifiableMap(result);
        } catch (Exception e) { throw new ExceptionInInitializerError(e); }
    }
}
