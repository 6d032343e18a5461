/*
 * Gives read access to ItemEntity's private thrower and target UUID fields, with target read under
 * the name jewelcraft$pickupOwner.
 */
package net.solmetor.jewelcraft.mixin;

import java.util.UUID;

import net.minecraft.world.entity.item.ItemEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ItemEntity.class)
public interface ItemEntityAccessor {
	@Accessor("thrower")
	UUID jewelcraft$thrower();

	@Accessor("target")
	UUID jewelcraft$pickupOwner();
}
