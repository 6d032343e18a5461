// Stand-in for JEI's IRecipeSlotsView.
package mezz.jei.api.gui.ingredient;

import java.util.*;

public interface IRecipeSlotsView {
	/**
	 * JEI's role-filtered getSlotViews overload is absent.
	 */
	List<IRecipeSlotView> getSlotViews();
	default Optional<IRecipeSlotView> findSlotByName(String name) { return getSlotViews().stream().filter(s -> s.getSlotName().filter(name::equals).isPresent()).findFirst(); }
}
