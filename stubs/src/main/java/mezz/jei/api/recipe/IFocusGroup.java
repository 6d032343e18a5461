// Stand-in for JEI's IFocusGroup (no focus kinds: the stand-in lays recipes out unfocused).
package mezz.jei.api.recipe;

public interface IFocusGroup {
	boolean isEmpty();
}
