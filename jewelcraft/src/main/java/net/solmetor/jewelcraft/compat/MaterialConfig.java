/*
 * Builds a Forge config spec with a master enabled switch and one boolean per non-minecraft
 * namespace found among the catalog's item ids. It reads MaterialCatalog during static
 * initialization, so the catalog loads first. enabled and availabilityHash read the current config
 * values on each call.
 */
package net.solmetor.jewelcraft.compat;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Stream;

import net.minecraftforge.common.ForgeConfigSpec;

/** Config toggles for optional mod materials, one per mod namespace in the catalog. */
public final class MaterialConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.BooleanValue ENABLED;
    private static final Map<String, ForgeConfigSpec.BooleanValue> MODS = new LinkedHashMap<>();

    private MaterialConfig() {}

    /**
     * A namespace absent from the catalog is never enabled, and the master switch turning off
     * overrides every per-mod value.
     */
    public static boolean enabled(String mod) { return ENABLED.get() && MODS.containsKey(mod) && MODS.get(mod).get(); }

    public static int availabilityHash() {
        int hash = Boolean.hashCode(ENABLED.get());
        // Folds the master flag and then each mod flag in insertion order, which is sorted order
        // from the TreeSet, so the hash depends on every toggle.
        for (var value : MODS.values()) hash = 31 * hash + Boolean.hashCode(value.get());
        return hash;
    }

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        ENABLED = builder.comment("Enable optional mod-material recipes. Vanilla-material jewelry and gem recovery remain available.",
                "Restart the server or run /reload after changes to rebuild recipes.").define("enabled", true);
        builder.push("mods");
        TreeSet<String> namespaces = new TreeSet<>();
        Stream.concat(MaterialCatalog.METALS.values().stream(), MaterialCatalog.GEMS.values().stream())
                .flatMap(material -> material.items().stream())
                .map(item -> item.split(":")[0]).filter(namespace -> !namespace.equals("minecraft")).forEach(namespaces::add);
        for (String namespace : namespaces) MODS.put(namespace, builder.define(namespace, true));
        builder.pop();
        SPEC = builder.build();
    }
}
