// Stand-in for Minecraft's ClientLevel.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	/**
	 * Own recipe manager; Minecraft's comes from the server connection.
	 */
	public final RecipeManager recipes = new RecipeManager();

	public ClientLevel(ResourceKey<Level> dimension) { super(true, dimension); }
	@Override public RecipeManager m_7465_() { return recipes; }
	public RecipeManager getRecipeManager() { return recipes; }
}
