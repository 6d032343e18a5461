package net.solmetor.jewelcraft.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.solmetor.jewelcraft.init.JewelryConfig;

/**
 * Adds what another loot table yields to the loot of every table its conditions accept.
 */
public final class InjectLootTableModifier extends LootModifier {
	/**
	 * Adds a required "loot_table" id to the standard conditions field; JSON without it fails to
	 * decode.
	 */
	public static final Codec<InjectLootTableModifier> CODEC = RecordCodecBuilder.create(instance -> codecStart(instance)
			.and(ResourceLocation.CODEC.fieldOf("loot_table").forGetter(modifier -> modifier.table))
			.apply(instance, InjectLootTableModifier::new));

	private final ResourceLocation table;

	public InjectLootTableModifier(LootItemCondition[] conditions, ResourceLocation table) {
		super(conditions);
		this.table = table;
	}

	@Override
	protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
		// Rolled with the same context, so the injected table sees the chest's position and luck.
		if (JewelryConfig.UNIQUE.get()) {
			// With UNIQUE off the loot passes through unchanged even when the conditions match.
			context.m_78952_().m_7654_().m_278653_().m_278676_(this.table).m_79131_(context, generatedLoot::add);
		}
		// The same list is returned, mutated in place; injected stacks land after the table's own.
		return generatedLoot;
	}

	@Override
	public Codec<? extends IGlobalLootModifier> codec() {
		return CODEC;
	}
}
