// Stand-in for Forge's ICondition.
package net.minecraftforge.common.crafting.conditions;

public interface ICondition {
	net.minecraft.resources.ResourceLocation getID();
	boolean test(IContext context);

	interface IContext {
		IContext EMPTY = new IContext() {};
	}
}
