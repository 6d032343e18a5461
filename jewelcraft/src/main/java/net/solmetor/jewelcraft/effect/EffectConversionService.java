/*
 * Maps an incoming mob effect to a different one when the wearer has RAINBOW-family jewelry, and
 * builds the new effect instance from the original's settings. replacement picks the target effect
 * from the loadout; convert copies the original instance's parameters onto whatever effect it is
 * given, capping duration and amplifier by config.
 */
package net.solmetor.jewelcraft.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.solmetor.jewelcraft.equipment.JewelryLoadout;
import net.solmetor.jewelcraft.init.JewelryConfig;
import net.solmetor.jewelcraft.init.JewelryEnchantments;

public final class EffectConversionService {
    private EffectConversionService() {
    }

    /**
     * Amulet pairs are checked before ring pairs, though the five source effects listed are all
     * distinct, so the order never changes the answer. Null means no replacement: there is no
     * RAINBOW amulet or ring, or the effect is not one of the five listed.
     */
    public static MobEffect replacement(JewelryLoadout loadout, MobEffect incoming) {
        if (loadout.hasFamily(JewelryLoadout.Form.AMULET, JewelryEnchantments.RAINBOW.get())) {
            if (incoming == MobEffects.f_19614_) {
                return MobEffects.f_19605_;
            }
            if (incoming == MobEffects.f_19597_) {
                return MobEffects.f_19596_;
            }
            if (incoming == MobEffects.f_19610_) {
                return MobEffects.f_19611_;
            }
        }
        if (loadout.hasFamily(JewelryLoadout.Form.RING, JewelryEnchantments.RAINBOW.get())) {
            if (incoming == MobEffects.f_19613_) {
                return MobEffects.f_19600_;
            }
            if (incoming == MobEffects.f_19599_) {
                return MobEffects.f_19598_;
            }
        }
        return null;
    }

    public static MobEffectInstance convert(MobEffect effect, MobEffectInstance original) {
        // Infinite effects are converted to the configured duration; finite ones are capped by it.
        int duration = original.m_267577_() ? JewelryConfig.CONVERSION_DURATION.get() : Math.min(original.m_19557_(), JewelryConfig.CONVERSION_DURATION.get());
        // A finite duration of 600 with a configured cap of 200 gives 200. The amplifier is the
        // smaller of the original's and the cap, so original 3 with cap 1 gives 1. The last three
        // arguments come from original unchanged.
        return new MobEffectInstance(effect, duration, Math.min(original.m_19564_(), JewelryConfig.CONVERSION_AMPLIFIER.get()), original.m_19571_(), original.m_19572_(), original.m_19575_());
    }
}
