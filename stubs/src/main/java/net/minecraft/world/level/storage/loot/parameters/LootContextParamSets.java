// Stand-in for Minecraft's LootContextParamSets.
package net.minecraft.world.level.storage.loot.parameters;

import static net.minecraft.world.level.storage.loot.parameters.LootContextParams.*;
import java.util.*;

public interface LootContextParamSets {
	LootContextParamSet CHEST = new LootContextParamSet(Set.of(f_81460_), Set.of(f_81460_, f_81455_)), f_81416_ = new LootContextParamSet(Set.of(f_81460_, f_81455_), Set.of(f_81460_, f_81455_));
}
