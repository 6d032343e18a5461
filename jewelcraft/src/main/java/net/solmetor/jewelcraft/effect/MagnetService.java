/*
 * Pulls item entities toward players who pass active() and hasCapacity() and who resolve to an
 * AMULET-family piece carrying MAGNETIC. tick runs a pulse only when the radius read from MAGN is
 * positive and m_46467_() is a multiple of MAGNET_INTERVAL. It gathers and orders the wearers,
 * then scans the items around each one. Each item goes to the single nearest eligible wearer, with
 * at most MAGNET_TARGETS items per wearer, and a MagnetPullEvent posted on the Forge bus can
 * cancel a pull. The one-element budget array is decremented in place, so the caller sees what is
 * left after the pulse.
 */
package net.solmetor.jewelcraft.effect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.AbortableIterationConsumer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.solmetor.jewelcraft.equipment.JewelryEquipmentResolver;
import net.solmetor.jewelcraft.equipment.JewelryLoadout;
import net.solmetor.jewelcraft.init.JewelryConfig;
import net.solmetor.jewelcraft.init.JewelryEnchantments;
import net.solmetor.jewelcraft.mixin.ItemEntityAccessor;

public final class MagnetService {
  public static final TagKey<Item> BLACKLIST = ItemTags.create(new ResourceLocation("jewelcraft", "magnet_blacklist"));

  private MagnetService() {}

  /**
   * budget is shared across every wearer's scan and is checked before each one, so once it reaches
   * zero no further wearer is scanned.
   */
  public static void tick(ServerLevel level, int[] budget) {
    double radius = JewelryConfig.MAGN.get();
    if (radius <= 0.0D || level.m_46467_() % JewelryConfig.MAGNET_INTERVAL.get() != 0L) {
      return;
    }

    ArrayList<ServerPlayer> wearers = new ArrayList<>();

    for (ServerPlayer player : level.m_6907_()) {
      if (active(player) && hasCapacity(player) && JewelryEquipmentResolver.resolve(player).hasFamily(JewelryLoadout.Form.AMULET, JewelryEnchantments.MAGNETIC.get())) {
        wearers.add(player);
      }
    }

    if (wearers.isEmpty()) {
      return;
    }

    // Sorting by UUID gives a fixed base order, so the rotation depends only on the pulse count.
    // For example, with 3 wearers and m_46467_()/MAGNET_INTERVAL equal to 7, the list rotates by
    // -(7 % 3) = -1 and the second UUID goes first.
    wearers.sort(Comparator.comparing(Entity::m_20148_));
    // Rotate the order each pulse so a different wearer is served first
    Collections.rotate(wearers, -(int) ((level.m_46467_() / JewelryConfig.MAGNET_INTERVAL.get()) % wearers.size()));
    Map<UUID, Integer> counts = new HashMap<>();
    // Wearers' search boxes can overlap, so the same item can turn up again; handled records each
    // item UUID the first time it is seen, because the winner choice has already weighed every
    // wearer.
    Set<UUID> handled = new HashSet<>();

    for (ServerPlayer wearer : wearers) {
      if (budget[0] <= 0) {
        break;
      }
      level.m_142646_().m_142137_(EntityTypeTest.m_156916_(ItemEntity.class), wearer.m_20191_().m_82400_(radius), item -> {
        // The decrement comes before the handled check, so an item seen again still spends budget;
        // at zero the scan aborts without touching the item.
        if (budget[0]-- <= 0) {
          return AbortableIterationConsumer.Continuation.ABORT;
        }
        if (!handled.add(item.m_20148_())) {
          return AbortableIterationConsumer.Continuation.CONTINUE;
        }
        // Nearest eligible wearer wins; ties go to the lower UUID
        ServerPlayer winner = null;
        for (ServerPlayer candidate : wearers) {
          // Only eligible wearers compete, compared by m_20280_, so the winner may differ from the
          // wearer whose box found the item.
          if (eligible(candidate, item, radius) && (winner == null || candidate.m_20280_(item) < winner.m_20280_(item) || (candidate.m_20280_(item) == winner.m_20280_(item) && candidate.m_20148_().compareTo(winner.m_20148_()) < 0))) {
            winner = candidate;
          }
        }
        // An item over the winner's MAGNET_TARGETS count stays in handled, so no other wearer
        // takes it this pulse. The event is posted only after both checks pass, and a true result
        // skips the pull.
        if (winner != null && counts.getOrDefault(winner.m_20148_(), 0) < JewelryConfig.MAGNET_TARGETS.get() && !MinecraftForge.EVENT_BUS.post(new MagnetPullEvent(winner, item))) {
          Vec3 direction = winner.m_20182_().m_82520_(0.0D, 0.5D, 0.0D).m_82546_(item.m_20182_());
          // The new velocity keeps 75% of the current motion and adds a 0.25-long step toward a
          // point 0.5 above m_20182_(). An item at rest gets length 0.25 (squared 0.0625), which
          // is under the 0.25 limit and stays as is; any result whose squared length exceeds 0.25
          // is rescaled to length 0.5.
          Vec3 velocity = item.m_20184_().m_82490_(0.75D).m_82549_(direction.m_82541_().m_82490_(0.25D));
          if (velocity.m_82556_() > 0.25D) {
            velocity = velocity.m_82541_().m_82490_(0.5D);
          }
          item.m_20256_(velocity);
          item.f_19864_ = true;
          counts.merge(winner.m_20148_(), 1, Integer::sum);
        }
        return budget[0] <= 0 ? AbortableIterationConsumer.Continuation.ABORT : AbortableIterationConsumer.Continuation.CONTINUE;
      });
    }
  }

  /**
   * eligible repeats this test for every candidate on every item, so a wearer who stops passing it
   * during the pulse wins no more items.
   */
  private static boolean active(ServerPlayer player) {
    return player.m_6084_() && !player.m_5833_() && player.m_6144_();
  }

  private static boolean hasCapacity(ServerPlayer player) {
    if (player.m_150109_().m_36062_() >= 0) {
      return true;
    }
    return player.m_150109_().f_35974_.stream().anyMatch(s -> s.m_41613_() < s.m_41741_());
  }

  /**
   * Distance is checked against radius squared, so a radius of 6 admits an m_20280_ of up to 36.
   */
  public static boolean eligible(ServerPlayer player, ItemEntity item, double radius) {
    if (!active(player) || !item.m_6084_() || item.m_32063_() || item.m_32055_().m_41619_() || item.m_32055_().m_204117_(BLACKLIST) || item.m_32059_() >= item.lifespan || player.m_20280_(item) > radius * radius) {
      return false;
    }

    ItemEntityAccessor ownership = (ItemEntityAccessor) item;
    // A recorded pickup owner restricts the item to that one player.
    if (ownership.jewelcraft$pickupOwner() != null && !ownership.jewelcraft$pickupOwner().equals(player.m_20148_())) {
      return false;
    }
    // An item with a recorded thrower is held back from other players until m_32059_ reaches 200.
    if (ownership.jewelcraft$thrower() != null && !ownership.jewelcraft$thrower().equals(player.m_20148_()) && item.m_32059_() < 200) {
      return false;
    }

    // The per-item capacity test passes on either m_36062_() or m_36050_ being non-negative, and
    // m_142582_ must also pass.
    return (player.m_150109_().m_36062_() >= 0 || player.m_150109_().m_36050_(item.m_32055_()) >= 0) && player.m_142582_(item);
  }
}
