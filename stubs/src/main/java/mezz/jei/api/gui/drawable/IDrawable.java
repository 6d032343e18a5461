// Stand-in for JEI's IDrawable.
package mezz.jei.api.gui.drawable;

import net.minecraft.client.gui.GuiGraphics;

/**
 * JEI's getWidth and getHeight are absent here.
 */
public interface IDrawable {
	void draw(GuiGraphics graphics, int x, int y);
	default void draw(GuiGraphics graphics) { draw(graphics, 0, 0); }
}
