/*
 * Keeps jewelry-driven attribute modifiers on a living entity in step with its loadout. update
 * writes every channel on each call: two fixed channels forced to zero, one per MaterialBonuses
 * kind that has an attribute, and one per gem bonus. Each write goes through set or setMaterial,
 * which replace a modifier with a name-derived UUID only when its amount changes. clear runs
 * update with an empty loadout while the clearing flag suppresses the health clamp.
 */
package net.solmetor.jewelcraft.effect;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.common.ForgeMod;
import net.solmetor.jewelcraft.compat.MaterialBonuses;
import net.solmetor.jewelcraft.equipment.JewelryLoadout;
import net.solmetor.jewelcraft.init.JewelryConfig;
import net.solmetor.jewelcraft.init.JewelryEnchantments;

public final class JewelryAttributeController {
    /**
     * True only while clear runs, and read by setMaterial to skip the health clamp. The field is
     * static, so it is shared by every entity and caller.
     */
    private static boolean clearing;

    private JewelryAttributeController() {
    }

    /**
     * Every channel is written on each call, zeros included, so a bonus the loadout no longer
     * grants is removed. The copper and iron channels are always driven to zero, which removes any
     * such modifier left on the entity.
     */
    public static void update(LivingEntity entity, JewelryLoadout loadout) {
        set(entity, Attributes.f_22278_, "copper", 0.0, false);
        set(entity, Attributes.f_22285_, "iron", 0.0, false);
        // Kinds missing from totals count as 0.0, so their modifier is removed.
        Map<MaterialBonuses.Kind, Double> totals = MaterialBonuses.totals(loadout);
        for (MaterialBonuses.Kind kind : MaterialBonuses.Kind.values()) {
            if (kind.attribute() != null) {
                setMaterial(entity, kind, totals.getOrDefault(kind, 0.0));
            }
        }
        set(entity, Attributes.f_22286_, "luck", (flag(loadout, JewelryLoadout.Form.RING, JewelryEnchantments.HELIODOR.get()) + flag(loadout, JewelryLoadout.Form.AMULET, JewelryEnchantments.HELIODOR.get())) * JewelryConfig.LUCK.get(), false);
        set(entity, ForgeMod.BLOCK_REACH.get(), "reach", (flag(loadout, JewelryLoadout.Form.RING, JewelryEnchantments.ALEXANDRITE.get()) + flag(loadout, JewelryLoadout.Form.AMULET, JewelryEnchantments.ALEXANDRITE.get())) * JewelryConfig.REACH.get(), false);
        set(entity, Attributes.f_22279_, "movement", flag(loadout, JewelryLoadout.Form.RING, JewelryEnchantments.ALEXANDRITE.get()) * JewelryConfig.MOVSPD.get() / 100.0, true);
        set(entity, ForgeMod.STEP_HEIGHT_ADDITION.get(), "step", flag(loadout, JewelryLoadout.Form.AMULET, JewelryEnchantments.ALEXANDRITE.get()) * JewelryConfig.STEP.get(), false);
        set(entity, Attributes.f_22283_, "attack_speed", flag(loadout, JewelryLoadout.Form.RING, JewelryEnchantments.INFUSED.get()) * JewelryConfig.ATKSPD.get() / 100.0, true);
        set(entity, ForgeMod.SWIM_SPEED.get(), "swim", flag(loadout, JewelryLoadout.Form.AMULET, JewelryEnchantments.AQUAMARINE.get()) * JewelryConfig.SWMSPD.get() / 100.0, true);
        set(entity, Attributes.f_22281_, "bloody", loadout.hasFamily(JewelryLoadout.Form.RING, JewelryEnchantments.BLOODY.get()) ? bloody(entity.m_21223_(), entity.m_21233_()) : 0.0, true);
    }

    /**
     * Turns family presence into 1 or 0, so ring plus amulet sums come to 0, 1 or 2 times the
     * config value. For example, both HELIODOR pieces with LUCK 1.5 give 3.0. Percent channels
     * divide by 100, so MOVSPD 10 becomes a 0.1 multiplier.
     */
    private static int flag(JewelryLoadout loadout, JewelryLoadout.Form form, Enchantment enchantment) {
        return loadout.hasFamily(form, enchantment) ? 1 : 0;
    }

    /**
     * A stepped bonus that rises as the ratio falls, with inclusive bounds. For example, 15 of 20
     * is 0.75 and gives 0.1, 3 of 20 is 0.15 and gives 0.6, and a full bar gives 0.0. A maximum or
     * health of zero or less gives 0.0 before any division.
     */
    public static double bloody(double health, double maximum) {
        if (maximum <= 0.0 || health <= 0.0) {
            return 0.0;
        }
        double ratio = health / maximum;
        if (ratio <= 0.05) return 1.0;
        if (ratio <= 0.1) return 0.8;
        if (ratio <= 0.2) return 0.6;
        if (ratio <= 0.4) return 0.4;
        if (ratio <= 0.6) return 0.2;
        return ratio <= 0.8 ? 0.1 : 0.0;
    }

    /**
     * Returns quietly when the entity lacks the attribute. An unchanged amount is a no-op;
     * otherwise the old modifier is removed first so the new one replaces it, and a zero amount
     * leaves it removed. multiply selects MULTIPLY_TOTAL; otherwise ADDITION is used.
     */
    private static void set(LivingEntity entity, Attribute attribute, String channel, double amount, boolean multiply) {
        AttributeInstance instance = entity.m_21051_(attribute);
        if (instance == null) {
            return;
        }
        // Stable modifier id per channel, so the same modifier is replaced rather than stacked.
        UUID id = UUID.nameUUIDFromBytes(("jewelcraft:reforged/" + channel).getBytes(StandardCharsets.UTF_8));
        AttributeModifier old = instance.m_22111_(id);
        // Double.compare treats -0.0 and 0.0 as different and NaN as equal to itself, unlike ==.
        if (old != null && Double.compare(old.m_22218_(), amount) == 0) {
            return;
        }
        if (old != null) {
            instance.m_22120_(id);
        }
        if (amount != 0.0) {
            instance.m_22118_(new AttributeModifier(id, "jewelcraft:" + channel, amount, multiply ? AttributeModifier.Operation.MULTIPLY_TOTAL : AttributeModifier.Operation.ADDITION));
        }
    }

    /**
     * Uses the same replace-if-changed scheme as set, but its UUID name input is built from
     * "jewelcraft:materials/" plus kind.id(), separate from set's reforged/ inputs. kind.percent
     * chooses MULTIPLY_BASE instead of ADDITION.
     */
    private static void setMaterial(LivingEntity entity, MaterialBonuses.Kind kind, double amount) {
        AttributeInstance instance = entity.m_21051_(kind.attribute());
        if (instance == null) {
            return;
        }
        UUID id = UUID.nameUUIDFromBytes(("jewelcraft:materials/" + kind.id()).getBytes(StandardCharsets.UTF_8));
        AttributeModifier old = instance.m_22111_(id);
        // Because of this early return, the health clamp below runs only when the modifier
        // actually changed.
        if (old != null && Double.compare(old.m_22218_(), amount) == 0) {
            return;
        }
        if (old != null) {
            instance.m_22120_(id);
        }
        if (amount != 0.0) {
            instance
                    .m_22118_(
                            new AttributeModifier(
                                    id,
                                    "jewelcraft:materials/" + kind.id(),
                                    amount,
                                    kind.percent ? AttributeModifier.Operation.MULTIPLY_BASE : AttributeModifier.Operation.ADDITION
                            )
                    );
        }
        // Clamp current health when a max-health bonus is reduced, but not while clearing, so a
        // dimension change or a time in spectator mode keeps the health the bonus gave.
        if (kind == MaterialBonuses.Kind.HEALTH && !clearing && entity.m_21223_() > entity.m_21233_()) {
            entity.m_21153_(entity.m_21233_());
        }
    }

    /**
     * An empty loadout drives every channel to zero, which removes all of this controller's
     * modifiers. Current health is left as it is.
     */
    public static void clear(LivingEntity entity) {
        // Set before update and reset in finally, so an exception inside update cannot leave the
        // clamp disabled for later calls.
        clearing = true;
        try {
            update(entity, new JewelryLoadout(List.of()));
        } finally {
            clearing = false;
        }
    }
}
