/*
 * Reads and writes the material data kept under the DATA tag of jewelry stacks, and derives
 * enchantability, name, tooltip and the recoverable inset from it. metal and gem look up the
 * stored ids in MaterialCatalog and return null for ids the catalog lacks, and the other methods
 * treat that null as incomplete jewelry. create stores the two ids and an optional one-count
 * inset.
 */
package net.solmetor.jewelcraft.compat;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;
import net.solmetor.jewelcraft.equipment.JewelryLoadout;
import net.solmetor.jewelcraft.init.JewelryItems;
import net.solmetor.jewelcraft.item.JewelryItem;

/** Dynamic NBT display and behavior for material-bearing jewelry bodies. */
public final class MaterialJewelry {
    public static final String DATA = "JewelcraftMaterials";
    private MaterialJewelry() {}
    public static boolean isMaterialJewelry(ItemStack stack) { return stack.m_41720_() instanceof JewelryItem; }
    public static MaterialCatalog.Material metal(ItemStack stack) { return MaterialCatalog.METALS.get(data(stack).m_128461_("metal")); }
    public static MaterialCatalog.Material gem(ItemStack stack) { return MaterialCatalog.GEMS.get(data(stack).m_128461_("gem")); }
    /**
     * A stack without a tag gets a fresh CompoundTag, so the lookups in metal and gem run on every
     * stack.
     */
    private static CompoundTag data(ItemStack stack) { return stack.m_41782_() ? stack.m_41783_().m_128469_(DATA) : new CompoundTag(); }

    public static ItemStack create(JewelryLoadout.Form form, String metal, String gem, ItemStack inset) {
        // Unknown ids throw before any stack is built. The inset is stored as a one-count copy
        // under the key inset and is left out when m_41619_ holds for it.
        if (!MaterialCatalog.METALS.containsKey(metal) || !MaterialCatalog.GEMS.containsKey(gem)) throw new IllegalArgumentException("Unknown material");
        ItemStack stack = new ItemStack(JewelryItems.modular(form));
        CompoundTag tag = new CompoundTag(); tag.m_128359_("metal", metal); tag.m_128359_("gem", gem);
        if (!inset.m_41619_()) { ItemStack copy = inset.m_41777_(); copy.m_41764_(1); tag.m_128365_("inset", copy.m_41739_(new CompoundTag())); }
        stack.m_41784_().m_128365_(DATA, tag);
        return stack;
    }
    public static ItemStack inset(ItemStack stack) {
        if (!isMaterialJewelry(stack) || gem(stack) == null) return ItemStack.f_41583_;
        // The stored inset is returned only if the stack's current gem accepts its item, so a
        // stored item the gem does not list, or a stack with no inset, yields ItemStack.f_41583_.
        // The count of the result is forced to 1.
        ItemStack inset = ItemStack.m_41712_(data(stack).m_128469_("inset"));
        if (inset.m_41619_() || !gem(stack).accepts(inset)) return ItemStack.f_41583_;
        inset.m_41764_(1); return inset;
    }
    public static int enchantability(ItemStack stack) {
        var metal = metal(stack); var gem = gem(stack);
        // Incomplete jewelry gets 1; otherwise the two enchantability values add and are capped at
        // 40, so 25 and 20 give 40.
        return metal == null || gem == null ? 1 : Math.min(40, metal.enchantability() + gem.enchantability());
    }
    public static Component name(ItemStack stack, JewelryLoadout.Form form) {
        var metal = metal(stack); var gem = gem(stack);
        if (metal == null || gem == null) return Component.m_237115_("item.jewelcraft.material_" + form.id());
        return Component.m_237110_("item.jewelcraft.material_" + form.id() + ".named",
                Component.m_237115_("material.jewelcraft." + metal.id()), Component.m_237115_("gem.jewelcraft." + gem.id()));
    }
    public static void tooltip(ItemStack stack, List<Component> lines) {
        var metal = metal(stack); var gem = gem(stack);
        // Incomplete jewelry adds no tooltip lines at all.
        if (metal == null || gem == null) return;
        lines.add(Component.m_237110_("tooltip.jewelcraft.frame_bonus", MaterialBonuses.frame(stack).description()).m_130940_(ChatFormatting.BLUE));
        lines.add(Component.m_237110_("tooltip.jewelcraft.gem_bonus", MaterialBonuses.gem(stack).description()).m_130940_(ChatFormatting.GREEN));
        lines.add(Component.m_237110_("tooltip.jewelcraft.inset", insetName(stack)).m_130940_(ChatFormatting.GRAY));
        lines.add(Component.m_237115_("tooltip.jewelcraft.material_rules").m_130940_(ChatFormatting.GRAY));
        lines.add(Component.m_237115_("tooltip.jewelcraft.gem_recovery").m_130940_(ChatFormatting.DARK_GRAY));
    }

    public static String displayNumber(double value) {
        // The value is rounded to three decimals, half up, and trailing zeros are dropped. For
        // example, 0.1234 gives 0.123, 12.5 stays 12.5 and 25.0 gives 25.
        return BigDecimal.valueOf(value).setScale(3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static Component insetName(ItemStack stack) {
        ItemStack inset = inset(stack);
        MaterialCatalog.Material material = gem(stack);
        // The fallback uses the gem's translation key with its catalog name as the default text,
        // or a generic unknown-inset key when there is no gem.
        MutableComponent fallback = material == null ? Component.m_237115_("tooltip.jewelcraft.unknown_inset")
                : Component.m_264568_("gem.jewelcraft." + material.id(), material.name());
        if (inset.m_41619_()) return fallback;
        Component name = inset.m_41786_();
        return readableInsetName(name, inset.m_41788_(), fallback);
    }

    public static Component readableInsetName(Component name, boolean custom, Component fallback) {
        if (custom) return name;
        String rendered = name.getString();
        // A name flagged as custom is always kept. Otherwise a blank rendering, or text shaped
        // like item.<ns>.<path> or block.<ns>.<path> (for example item.somemod.ruby), is replaced
        // by the fallback.
        return rendered.isBlank() || rendered.matches("(?:item|block)\\.[a-z0-9_]+\\..+") ? fallback : name;
    }
}
