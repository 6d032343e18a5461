// Stand-in for JEI's IGuiHelper.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;

/**
 * Two of JEI's many GUI helper factories.
 */
public interface IGuiHelper {
	IDrawable createBlankDrawable(int width, int height);
	IDrawable createDrawableItemLike(net.minecraft.world.level.ItemLike item);
}
