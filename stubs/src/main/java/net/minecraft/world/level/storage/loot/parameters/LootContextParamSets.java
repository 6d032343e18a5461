// Stand-in for Minecraft's LootContextParamSets.
package net.minecraft.world.level.storage.loot.parameters;

import static net.minecraft.world.level.storage.loot.parameters.LootContextParams.*;
import java.util.Set;

public final class LootContextParamSets {
	public static final LootContextParamSet CHEST = new LootContextParamSet(Set.of(f_81460_), Set.of(f_81460_, f_81455_));
	public static final LootContextParamSet f_81416_ = new LootContextParamSet(Set.of(f_81460_, f_81455_), Set.of(f_81460_, f_81455_));

	private LootContextParamSets() {}
}
