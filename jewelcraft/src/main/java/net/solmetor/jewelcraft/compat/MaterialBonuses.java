/*
 * Describes the attribute bonuses that material jewelry grants. Kind lists each trait with its
 * attribute, whether it is shown as a percent, and an upper cap. Bonus checks an amount from
 * catalog data and scales it by JewelryConfig values. frame and gem pick a stack's bonuses through
 * MaterialJewelry and MaterialCatalog, and totals folds a whole loadout into one capped value per
 * Kind.
 */
package net.solmetor.jewelcraft.compat;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeMod;
import net.solmetor.jewelcraft.equipment.JewelryLoadout;
import net.solmetor.jewelcraft.init.JewelryConfig;
import net.solmetor.jewelcraft.item.JewelryItem;

/** Frame and gem bonuses of material jewelry and their totals across a loadout. */
public final class MaterialBonuses {
    public enum Kind {
        HEALTH(() -> Attributes.f_22276_, false, 12D), ARMOR(() -> Attributes.f_22284_, false, 6D),
        TOUGHNESS(() -> Attributes.f_22285_, false, 4D),
        KNOCKBACK(() -> Attributes.f_22278_, false, .30D),
        ATTACK_DAMAGE(() -> Attributes.f_22281_, false, 4D),
        ATTACK_SPEED(() -> Attributes.f_22283_, true, .25D),
        MOVEMENT_SPEED(() -> Attributes.f_22279_, true, .20D),
        SWIM_SPEED(ForgeMod.SWIM_SPEED, true, .40D), LUCK(() -> Attributes.f_22286_, false, 3D),
        BLOCK_REACH(ForgeMod.BLOCK_REACH, false, 1D), ENTITY_REACH(ForgeMod.ENTITY_REACH, false, .50D),
        STEP_HEIGHT(ForgeMod.STEP_HEIGHT_ADDITION, false, .50D),
        /**
         * PIGLIN has no attribute, so attribute returns null for it.
         */
        PIGLIN(() -> null, false, 1D);

        private final Supplier<Attribute> attribute;
        public final boolean percent;
        public final double cap;

        Kind(Supplier<Attribute> attribute, boolean percent, double cap) {
            this.attribute = attribute;
            this.percent = percent;
            this.cap = cap;
        }

        /** Attributes are resolved through suppliers, so registry-backed ones are only read when needed. */
        public Attribute attribute() { return this.attribute.get(); }
        /**
         * This is the lower-case constant name; for example, ATTACK_SPEED gives attack_speed,
         * which Bonus maps back through valueOf after upper-casing.
         */
        public String id() { return this.name().toLowerCase(Locale.ROOT); }
    }

    public record Bonus(String kind, double amount) {
        /**
         * An unknown kind string throws from valueOf. The amount must be finite, above zero and no
         * more than the kind's cap, so 0.30 passes for KNOCKBACK but 0.31 fails.
         */
        public Bonus { Kind type = Kind.valueOf(kind.toUpperCase(Locale.ROOT));
            if (!Double.isFinite(amount) || amount <= 0 || amount > type.cap) throw new IllegalArgumentException("Invalid bonus " + kind); }
        public Kind type() { return Kind.valueOf(this.kind.toUpperCase(Locale.ROOT)); }

        /**
         * Only the raw amount is checked against the cap, so the scaled value can exceed it;
         * description and totals clamp it later. For example, TOUGHNESS 4 with IRON at 2 gives 8,
         * and KNOCKBACK .30 with COPPER at 1 gives 3.0 because of the division by .10. PIGLIN
         * ignores its amount and yields 1 or 0 depending on GOLDEN.
         */
        public double value() {
            return switch (type()) {
                case TOUGHNESS -> this.amount * JewelryConfig.IRON.get();
                case KNOCKBACK -> this.amount * JewelryConfig.COPPER.get() / .10D;
                case PIGLIN -> JewelryConfig.GOLDEN.get() ? 1D : 0D;
                default -> this.amount;
            };
        }

        public Component description() {
            Kind type = type();
            if (type == Kind.PIGLIN) return Component.m_237115_(value() > 0 ? "desc.jewelcraft.gold" : "tooltip.jewelcraft.piglin_disabled");
            // The value is clamped to the cap before display, and percent kinds and KNOCKBACK are
            // multiplied by 100. For example, ATTACK_SPEED .25 shows 25 and KNOCKBACK .30 shows
            // 30.
            double shown = Math.min(value(), type.cap) * (type.percent || type == Kind.KNOCKBACK ? 100 : 1);
            return Component.m_237110_("bonus.jewelcraft." + this.kind, MaterialJewelry.displayNumber(shown));
        }
    }

    /** The metal's frame bonus for this jewelry's form, or null when the stack lacks a metal or gem. */
    public static Bonus frame(ItemStack stack) {
        var metal = MaterialJewelry.metal(stack);
        // The frames map is keyed by the form's id, so a metal with no entry for this form also
        // yields null.
        return metal != null && MaterialJewelry.gem(stack) != null && stack.m_41720_() instanceof JewelryItem jewelry ? metal.frames().get(jewelry.form().id()) : null;
    }

    /** The gem's own bonus, or null when the stack is not complete material jewelry. */
    public static Bonus gem(ItemStack stack) {
        var gem = MaterialJewelry.gem(stack);
        return gem != null && MaterialJewelry.metal(stack) != null && MaterialJewelry.isMaterialJewelry(stack) ? gem.bonus() : null;
    }

    /** Whether this stack's frame grants an active piglin-neutrality bonus. */
    public static boolean piglin(ItemStack stack) {
        Bonus bonus = frame(stack);
        // A piglin frame counts only while its value is positive, which means only while GOLDEN is
        // on.
        return bonus != null && bonus.type() == Kind.PIGLIN && bonus.value() > 0;
    }

    /** Highest active contribution per form/source keeps multiple slots additive. */
    public static Map<Kind, Double> totals(JewelryLoadout loadout) {
        // Strongest contribution per form, side (frame or gem) and trait.
        record Channel(JewelryLoadout.Form form, boolean gem, Kind kind) {}
        // Only the maximum counts inside a channel, so sources of the same form, side and kind do
        // not stack, while different forms, or a frame and a gem of the same kind, are summed
        // below. For example, two sources of one form with ARMOR 2 and 3 keep 3; a source of
        // another form with ARMOR 4 raises the sum to 7, which is then capped to 6.
        Map<Channel, Double> channels = new HashMap<>();
        for (var source : loadout.sources()) {
            ItemStack stack = source.stack();
            for (boolean inset : new boolean[]{false, true}) {
                Bonus bonus = inset ? gem(stack) : frame(stack);
                if (bonus != null) channels.merge(new Channel(source.form(), inset, bonus.type()), bonus.value(), Math::max);
            }
        }
        Map<Kind, Double> totals = new EnumMap<>(Kind.class);
        channels.forEach((channel, value) -> totals.merge(channel.kind(), value, Double::sum));
        totals.replaceAll((kind, value) -> Math.min(kind.cap, value));
        return totals;
    }

    private MaterialBonuses() {}
}
