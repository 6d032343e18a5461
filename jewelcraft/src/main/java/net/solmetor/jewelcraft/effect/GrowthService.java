/*
 * Lets SODALITE jewelry wearers force crop and stem growth attempts near them to succeed, by
 * setting ALLOW on Forge's pre-grow event when a qualifying player stands in a box around the
 * block. Player searches draw on a per-server pool held in BUDGETS, which refills to 256 checks
 * whenever the server's tick counter changes. clear drops a server's entry.
 */
package net.solmetor.jewelcraft.effect;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.AbortableIterationConsumer;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.solmetor.jewelcraft.equipment.JewelryEquipmentResolver;
import net.solmetor.jewelcraft.init.JewelryConfig;
import net.solmetor.jewelcraft.init.JewelryEnchantments;

public final class GrowthService {
    /**
     * Keyed weakly by server, so an entry can be dropped once the server object is unreferenced;
     * clear removes it explicitly.
     */
    private static final Map<MinecraftServer, Budget> BUDGETS = new WeakHashMap<>();

    private GrowthService() {
    }

    public static void influence(BlockEvent.CropGrowEvent.Pre event) {
        // Acts only when no other handler has already decided the result and the level is a
        // ServerLevel. A radius of 0 or less turns the feature off.
        if (event.getResult() == Event.Result.DEFAULT && event.getLevel() instanceof ServerLevel level && JewelryConfig.GROWTH_RADIUS.get() > 0) {
            if (!(event.getState().m_60734_() instanceof CropBlock) && !(event.getState().m_60734_() instanceof StemBlock)) {
                return;
            }
            // Player checks are capped per server tick across all crop events.
            Budget budget = BUDGETS.computeIfAbsent(level.m_7654_(), server -> new Budget());
            int tick = level.m_7654_().m_129921_();
            // Whenever the counter differs from the stored tick, the shared pool refills to 256.
            // Every crop event in the same tick then draws from what remains.
            if (budget.tick != tick) {
                budget.tick = tick;
                budget.remaining = 256;
            }
            if (budget.remaining <= 0) {
                return;
            }
            BlockPos pos = event.getPos();
            double radius = JewelryConfig.GROWTH_RADIUS.get();
            double vertical = JewelryConfig.GROWTH_VERTICAL.get();
            // The box is centred on the block's middle horizontally and spans vertical below to
            // vertical plus 0.001 above the block's y. For example, pos (10,64,10) with radius 4
            // and vertical 2 gives x 6.5..14.5, y 62..66.001 and z 6.5..14.5.
            AABB area = new AABB(pos.m_123341_() + 0.5 - radius, pos.m_123342_() - vertical, pos.m_123343_() + 0.5 - radius, pos.m_123341_() + 0.5 + radius, pos.m_123342_() + vertical + 0.001, pos.m_123343_() + 0.5 + radius);
            // A one-element array lets the lambda count. Each crop event inspects at most 32
            // players, and every inspection also spends one unit of the shared pool.
            int[] checked = new int[] { 0 };
            level.m_142646_().m_142137_(EntityTypeTest.m_156916_(ServerPlayer.class), area, player -> {
                if (budget.remaining <= 0 || checked[0] >= 32) {
                    return AbortableIterationConsumer.Continuation.ABORT;
                }
                budget.remaining--;
                ++checked[0];
                // Rechecks exact limits from the player's coordinates: vertical against the
                // block's y, and radius against the block centre on x and z.
                if (player.m_6084_() && !player.m_5833_() && Math.abs(player.m_20186_() - pos.m_123342_()) <= vertical && Math.abs(player.m_20185_() - pos.m_123341_() - 0.5) <= radius && Math.abs(player.m_20189_() - pos.m_123343_() - 0.5) <= radius) {
                    if (JewelryEquipmentResolver.resolve(player).has(JewelryEnchantments.SODALITE.get())) {
                        // One qualifying player is enough, and stopping here saves the rest of the
                        // pool for later events.
                        event.setResult(Event.Result.ALLOW);
                        return AbortableIterationConsumer.Continuation.ABORT;
                    }
                }
                return AbortableIterationConsumer.Continuation.CONTINUE;
            });
        }
    }

    public static void clear(MinecraftServer server) {
        BUDGETS.remove(server);
    }

    /**
     * tick records which server tick remaining belongs to; the object is shared by every crop
     * event on one server.
     */
    private static final class Budget {
        int tick = -1;
        int remaining;
    }
}
