// Stand-in for Forge's ForgeRegistry.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public class ForgeRegistry<V> {
	final ResourceKey<Registry<V>> key;
	private final ResourceLocation defaultKey;
	private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
	private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

	ForgeRegistry(ResourceKey<Registry<V>> key, ResourceLocation defaultKey) { this.key = key; this.defaultKey = defaultKey; }

	public void register(ResourceLocation id, V value) {
		if (values.containsKey(id) || keys.containsKey(value)) throw new IllegalStateException("Duplicate registration of " + id + " in " + key.m_135782_());
		values.put(id, value);
		keys.put(value, id);
	}
	public V getValue(ResourceLocation id) { V v = values.get(id); return v == null && defaultKey != null ? values.get(defaultKey) : v; }
	public ResourceLocation getKey(V value) { return keys.getOrDefault(value, defaultKey); }
	public boolean containsKey(ResourceLocation id) { return values.containsKey(id); }
	public Collection<V> getValues() { return Collections.unmodifiableCollection(values.values()); }
	public Set<ResourceLocation> getKeys() { return Collections.unmodifiableSet(values.keySet()); }
}
