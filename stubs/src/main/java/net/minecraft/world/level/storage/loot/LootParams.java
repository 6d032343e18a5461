// Stand-in for Minecraft's LootParams.
package net.minecraft.world.level.storage.loot;

import java.util.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.storage.loot.parameters.*;

public record LootParams(ServerLevel level) {
	public static class Builder {
		private final ServerLevel level;
		private final Map<LootContextParam<?>, Object> params = new HashMap<>();

		public Builder(ServerLevel level) { this.level = level; }
		public <T> Builder m_287286_(LootContextParam<T> p, T value) { params.put(p, value); return this; }
		public LootParams m_287235_(LootContextParamSet set) {
			Set<LootContextParam<?>> extra = new HashSet<>(params.keySet()), missing = new HashSet<>(set.required());
			extra.removeAll(set.allowed());
			missing.removeAll(params.keySet());
			if (!extra.isEmpty() || !missing.isEmpty()) throw new IllegalArgumentException("Parameters not allowed: " + extra + ", missing: " + missing);
			// Only the level is kept; Minecraft's LootParams also keeps the given parameter
			// values.
			return new LootParams(level);
		}
	}
}
