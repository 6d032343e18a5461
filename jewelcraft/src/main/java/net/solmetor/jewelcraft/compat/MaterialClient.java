/*
 * Registers, on the client mod bus, one item color handler for every entry of
 * JewelryItems.REGISTRY that is a JewelryItem, and each handler tints layers from the materials
 * stored on the stack.
 */
package net.solmetor.jewelcraft.compat;

import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;
import net.solmetor.jewelcraft.init.JewelryItems;
import net.solmetor.jewelcraft.item.JewelryItem;

@Mod.EventBusSubscriber(modid = "jewelcraft", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class MaterialClient {
    /** Layer 0 is tinted with the metal color, other layers with the gem color; white when unknown. */
    @SubscribeEvent
    public static void colors(RegisterColorHandlersEvent.Item event) {
        event.register((stack, layer) -> {
            // The material is resolved from the stack's data on every call, so a stack's color
            // follows its current metal and gem ids, and any layer above 0 uses the gem.
            MaterialCatalog.Material material = layer == 0 ? MaterialJewelry.metal(stack) : MaterialJewelry.gem(stack);
            return material == null ? 0xFFFFFF : material.rgb();
        }, JewelryItems.REGISTRY.getEntries().stream().map(RegistryObject::get)
                .filter(JewelryItem.class::isInstance).toArray(Item[]::new));
    }
}
