// Stand-in for Curios' SlotContext.
package top.theillusivec4.curios.api;

public record SlotContext(String identifier, net.minecraft.world.entity.LivingEntity entity, int index, boolean cosmetic, boolean visible) {}
