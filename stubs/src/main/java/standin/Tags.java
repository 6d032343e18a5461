// Stand-in host: the loaded data-pack tags (registry + tag id -> member ids).
package standin;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public final class Tags {
	private static final Map<TagKey<?>, Set<ResourceLocation>> TAGS = new ConcurrentHashMap<>();

	private Tags() {}
	@SuppressWarnings({"rawtypes", "unchecked"})
	public static void put(ResourceKey<?> registry, ResourceLocation tag, Collection<ResourceLocation> ids) { TAGS.computeIfAbsent(new TagKey(registry, tag), k -> new LinkedHashSet<>()).addAll(ids); }
	public static boolean contains(TagKey<?> tag, ResourceLocation id) { return members(tag).contains(id); }
	public static Set<ResourceLocation> members(TagKey<?> tag) { return Collections.unmodifiableSet(TAGS.getOrDefault(tag, Set.of())); }
	public static <T> TagKey<T> vanilla(ResourceKey<? extends Registry<T>> registry, String tag, String... ids) {
		put(registry, new ResourceLocation(tag), Arrays.stream(ids).map(ResourceLocation::new).toList());
		return TagKey.m_203882_(registry, new ResourceLocation(tag));
	}
}
