// Stand-in host: the loaded data-pack tags (registry + tag id -> member ids).
package standin;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;

public final class Tags {
	static final Map<TagKey<?>, Set<ResourceLocation>> TAGS = new java.util.concurrent.ConcurrentHashMap<>();

	public static void put(ResourceKey<?> registry, ResourceLocation tag, Collection<ResourceLocation> ids) { TAGS.computeIfAbsent(new TagKey(registry, tag), k -> new LinkedHashSet<>()).addAll(ids); }
	public static boolean contains(TagKey<?> tag, ResourceLocation id) { return TAGS.getOrDefault(tag, Set.of()).contains(id); }
	public static <T> TagKey<T> vanilla(ResourceKey<? extends net.minecraft.core.Registry<T>> registry, String tag, String... ids) {
		var t = new ResourceLocation(tag);
		put(registry, t, Arrays.stream(ids).map(ResourceLocation::new).toList());
		return new TagKey<>(registry, t);
	}
}
