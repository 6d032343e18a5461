// Stand-in for JEI's IRecipeSlotTooltipCallback.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotTooltipCallback {
	void onTooltip(IRecipeSlotView slot, java.util.List<net.minecraft.network.chat.Component> tooltip);
}
