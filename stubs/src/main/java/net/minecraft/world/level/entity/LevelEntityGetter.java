// Stand-in for Minecraft's LevelEntityGetter.
package net.minecraft.world.level.entity;

import net.minecraft.util.*;
import net.minecraft.world.phys.*;

public interface LevelEntityGetter<T> {
	<U extends T> void m_142137_(EntityTypeTest<T, U> test, AABB box, AbortableIterationConsumer<U> consumer);
}
