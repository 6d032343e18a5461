// Stand-in for Minecraft's Animal.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class Animal extends AgeableMob {
	public Animal(EntityType<? extends Animal> type, Level level) { super(type, level); }
}
