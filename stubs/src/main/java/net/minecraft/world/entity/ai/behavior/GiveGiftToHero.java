// Stand-in for Minecraft's GiveGiftToHero: a villager throws its profession's gift at a hero of the village.
package net.minecraft.world.entity.ai.behavior;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.*;

public class GiveGiftToHero {
	private static final Map<String, List<String>> GIFTS = Map.of("armorer", List.of("chainmail_helmet"), "cleric", List.of("redstone", "lapis_lazuli"));

	/**
	 * The items drop at the villager with no motion, and the hero is never used, while the real
	 * behavior throws them toward the hero.
	 */
	public List<ItemEntity> throwGift(Villager villager, LivingEntity hero) {
		var thrown = new ArrayList<ItemEntity>();
		for (var stack : getItemToThrow(villager)) {
			var item = new ItemEntity(villager.m_9236_(), villager.m_20185_(), villager.m_20188_() - .3, villager.m_20189_(), stack);
			item.setDefaultPickUpDelay();
			villager.m_9236_().addFreshEntity(item);
			thrown.add(item);
		}
		return thrown;
	}
	private List<ItemStack> getItemToThrow(Villager villager) {
		List<String> ids = villager.m_6162_() ? List.of("poppy") : GIFTS.getOrDefault(villager.m_7141_().m_35571_().name(), List.of("wheat_seeds"));
		var out = new ArrayList<ItemStack>();
		for (var id : ids) { var item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)); if (item != null) out.add(new ItemStack(item)); }
		return out;
	}
}
