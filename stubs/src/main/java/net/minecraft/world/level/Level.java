// Stand-in for Minecraft's Level: entities in a list, block states in a map, game time; sounds and entity events recorded.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.entity.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;

public abstract class Level {
	public static final ResourceKey<Level> f_46428_ = key("overworld"), f_46429_ = key("the_nether"), f_46430_ = key("the_end");
	public final boolean f_46443_;
	public final RandomSource f_46441_ = RandomSource.m_216327_();
	private final ResourceKey<Level> dimension;
	private long gameTime;
	public final List<Entity> entities = new ArrayList<>();
	public final Map<BlockPos, BlockState> blocks = new HashMap<>();
	public final List<Sound> sounds = new ArrayList<>();
	public final List<EntityEvent> entityEvents = new ArrayList<>();

	public record Sound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
	public record EntityEvent(Entity entity, byte id) {}

	protected Level(boolean clientSide, ResourceKey<Level> dimension) { f_46443_ = clientSide; this.dimension = dimension; }
	private static ResourceKey<Level> key(String id) { return ResourceKey.m_135785_(Registries.DIMENSION, new ResourceLocation(id)); }
	public boolean m_5776_() { return f_46443_; }
	public ResourceKey<Level> m_46472_() { return dimension; }
	public long m_46467_() { return gameTime; }
	public void tickTime() { gameTime++; }
	public abstract RecipeManager m_7465_();
	/**
	 * Always empty here; Minecraft returns the registries of the running game.
	 */
	public RegistryAccess m_9598_() { return RegistryAccess.EMPTY; }
	public MinecraftServer m_7654_() { return null; }
	public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }
	public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }
	/**
	 * Flags are ignored and only the map changes: no neighbour updates, block callbacks or client
	 * sync as in Minecraft.
	 */
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		var old = state.m_60795_() ? blocks.remove(pos) : blocks.put(pos, state);
		return old == null ? !state.m_60795_() : old != state;
	}
	public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }
	/**
	 * Returns nothing here, where Minecraft's returns whether the entity was added.
	 */
	public void addFreshEntity(Entity e) { if (!entities.contains(e)) entities.add(e); }
	public void removeEntity(Entity e) { entities.remove(e); }
	public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(new Sound(except, pos, sound, source, volume, pitch)); }
	public void m_7605_(Entity e, byte id) { entityEvents.add(new EntityEvent(e, id)); }
	public List<? extends Player> m_6907_() { return m_45976_(Player.class, null); }
	/**
	 * A null box matches every entity here; Minecraft requires a box.
	 */
	public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
		var out = new ArrayList<T>();
		m_142646_().m_142137_(EntityTypeTest.m_156916_(type), box, e -> { out.add(e); return AbortableIterationConsumer.Continuation.CONTINUE; });
		return out;
	}
	public LevelEntityGetter<Entity> m_142646_() {
		return new LevelEntityGetter<>() {
			public <U extends Entity> void m_142137_(EntityTypeTest<Entity, U> test, AABB box, AbortableIterationConsumer<U> c) {
				for (var e : List.copyOf(entities)) {
					U u = test.m_141992_(e);
					if (u != null && (box == null || e.m_20191_().m_82381_(box)) && c.accept(u).shouldAbort()) return;
				}
			}
		};
	}
}
