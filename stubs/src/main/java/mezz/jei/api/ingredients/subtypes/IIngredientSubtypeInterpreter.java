// Stand-in for JEI's IIngredientSubtypeInterpreter.
package mezz.jei.api.ingredients.subtypes;

public interface IIngredientSubtypeInterpreter<T> {
	String NONE = "";
	String apply(T ingredient, UidContext context);
}
