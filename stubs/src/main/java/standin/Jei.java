// Stand-in for JEI's runtime: finds @JeiPlugin classes, runs their registrations and records them, lays out, draws and transfers recipes.
package standin;

import java.net.*;
import java.util.*;
import mezz.jei.api.*;
import mezz.jei.api.gui.builder.*;
import mezz.jei.api.gui.drawable.*;
import mezz.jei.api.gui.ingredient.*;
import mezz.jei.api.helpers.*;
import mezz.jei.api.ingredients.*;
import mezz.jei.api.ingredients.subtypes.*;
import mezz.jei.api.recipe.*;
import mezz.jei.api.recipe.category.*;
import mezz.jei.api.recipe.transfer.*;
import mezz.jei.api.registration.*;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;

public final class Jei implements ISubtypeRegistration, IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration,
		IRecipeTransferRegistration, IJeiHelpers, IGuiHelper, IRecipeTransferHandlerHelper {
	final List<IModPlugin> plugins = new ArrayList<>();
	final Map<Item, IIngredientSubtypeInterpreter<ItemStack>> subtypes = new LinkedHashMap<>();
	public final List<IRecipeCategory<?>> categories = new ArrayList<>();
	public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
	public final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
	public final Map<RecipeType<?>, List<IRecipeTransferHandler<?, ?>>> transferHandlers = new LinkedHashMap<>();

	public static Jei scan(String pkg) {
		String path = pkg.replace('.', '/');
		List<Map.Entry<String, URL>> found = new ArrayList<>();
		try { for (URL u : Collections.list(Thread.currentThread().getContextClassLoader().getResources(path))) Host.scan(u, path, found); }
		catch (Exception e) { throw new IllegalStateException("scanning " + pkg, e); }
		Jei jei = new Jei();
		for (String n : new TreeSet<>(found.stream().map(Map.Entry::getKey).filter(n -> n.endsWith(".class")).toList())) {
			String name = n.substring(0, n.length() - 6).replace('/', '.');
			try {
				Class<?> c = Class.forName(name);
				if (c.isAnnotationPresent(JeiPlugin.class) && IModPlugin.class.isAssignableFrom(c)) {
					var k = c.getDeclaredConstructor();
					k.setAccessible(true);
					jei.plugins.add((IModPlugin) k.newInstance());
				}
			} catch (ReflectiveOperationException e) { throw new IllegalStateException("JEI plugin " + name, e); }
		}
		return jei;
	}

	/**
	 * Only these five IModPlugin hooks run; JEI also calls others such as registerIngredients,
	 * registerGuiHandlers and onRuntimeAvailable.
	 */
	public Jei load() {
		subtypes.clear(); categories.clear(); recipes.clear(); catalysts.clear(); transferHandlers.clear();
		plugins.forEach(p -> p.registerItemSubtypes(this));
		plugins.forEach(p -> p.registerCategories(this));
		plugins.forEach(p -> p.registerRecipeCatalysts(this));
		plugins.forEach(p -> p.registerRecipes(this));
		plugins.forEach(p -> p.registerRecipeTransferHandlers(this));
		return this;
	}

	public String subtype(ItemStack stack) {
		var i = subtypes.get(stack.m_41720_());
		return i == null ? IIngredientSubtypeInterpreter.NONE : i.apply(stack, UidContext.Ingredient);
	}

	public <T> IRecipeCategory<T> category(RecipeType<T> type) {
		return (IRecipeCategory<T>) categories.stream().filter(c -> c.getRecipeType().equals(type)).findFirst().orElseThrow(() -> new NoSuchElementException("no JEI category " + type.getUid()));
	}

	public <T> Layout layout(RecipeType<T> type, T recipe) {
		var l = new Layout();
		category(type).setRecipe(l, recipe, () -> true);
		return l;
	}

	public <T> Layout draw(RecipeType<T> type, T recipe, GuiGraphics g, double x, double y) {
		var c = category(type);
		var l = layout(type, recipe);
		c.getBackground().draw(g);
		for (Slot s : l.slots) s.getDisplayedItemStack().ifPresent(st -> g.m_280480_(st, s.x, s.y));
		c.draw(recipe, l, g, x, y);
		return l;
	}

	public <T> IRecipeTransferError transfer(RecipeType<T> type, T recipe, AbstractContainerMenu menu, net.minecraft.world.entity.player.Player player, boolean max, boolean doTransfer) {
		for (IRecipeTransferHandler h : transferHandlers.getOrDefault(type, List.of()))
			if (h.getContainerClass().isInstance(menu)) return h.transferRecipe(menu, recipe, layout(type, recipe), player, max, doTransfer);
		return createInternalError();
	}

	public void registerSubtypeInterpreter(Item item, IIngredientSubtypeInterpreter<ItemStack> i) { subtypes.put(item, i); }
	public void addRecipeCategories(IRecipeCategory<?>... added) { categories.addAll(List.of(added)); }
	public IJeiHelpers getJeiHelpers() { return this; }
	public IGuiHelper getGuiHelper() { return this; }
	public <T> void addRecipes(RecipeType<T> type, List<T> list) { recipes.computeIfAbsent(type, k -> new ArrayList<>()).addAll(list); }
	public void addRecipeCatalyst(ItemStack catalyst, RecipeType<?>... types) { for (var t : types) catalysts.computeIfAbsent(t, k -> new ArrayList<>()).add(catalyst); }
	public IRecipeTransferHandlerHelper getTransferHelper() { return this; }
	public <C extends AbstractContainerMenu, R> void addRecipeTransferHandler(IRecipeTransferHandler<C, R> h, RecipeType<R> type) { transferHandlers.computeIfAbsent(type == null ? h.getRecipeType() : type, k -> new ArrayList<>()).add(h); }
	public IDrawable createBlankDrawable(int w, int h) { return new Drawable(w, h, ItemStack.f_41583_); }
	public IDrawable createDrawableItemLike(net.minecraft.world.level.ItemLike item) { return new Drawable(16, 16, new ItemStack(item)); }
	public IRecipeTransferError createInternalError() { return new Error(IRecipeTransferError.Type.INTERNAL, null, List.of()); }
	public IRecipeTransferError createUserErrorWithTooltip(Component t) { return createUserErrorForMissingSlots(t, List.of()); }
	public IRecipeTransferError createUserErrorForMissingSlots(Component t, Collection<IRecipeSlotView> missing) { return new Error(IRecipeTransferError.Type.USER_FACING, t, List.copyOf(missing)); }

	record Drawable(int getWidth, int getHeight, ItemStack stack) implements IDrawable {
		public void draw(GuiGraphics g, int x, int y) { if (!stack.m_41619_()) g.m_280480_(stack, x, y); }
	}

	public record Error(Type getType, Component message, List<IRecipeSlotView> missingSlots) implements IRecipeTransferError {}

	public static class Layout implements IRecipeLayoutBuilder, IRecipeSlotsView {
		public final List<Slot> slots = new ArrayList<>();
		public IRecipeSlotBuilder addInputSlot(int x, int y) { return add(RecipeIngredientRole.INPUT, x, y); }
		public IRecipeSlotBuilder addOutputSlot(int x, int y) { return add(RecipeIngredientRole.OUTPUT, x, y); }
		public List<IRecipeSlotView> getSlotViews() { return List.copyOf(slots); }
		Slot add(RecipeIngredientRole r, int x, int y) { var s = new Slot(r, x, y); slots.add(s); return s; }
	}

	public static class Slot implements IRecipeSlotBuilder, IRecipeSlotView {
		final RecipeIngredientRole role;
		public final int x, y;
		public String name;
		final List<Object> ingredients = new ArrayList<>();
		final List<IRecipeSlotTooltipCallback> tooltipCallbacks = new ArrayList<>();
		Slot(RecipeIngredientRole role, int x, int y) { this.role = role; this.x = x; this.y = y; }

		/**
		 * Both background setters do nothing, where JEI draws a slot background.
		 */
		public IRecipeSlotBuilder setStandardSlotBackground() { return this; }
		public IRecipeSlotBuilder setOutputSlotBackground() { return this; }
		public IRecipeSlotBuilder setSlotName(String n) { name = n; return this; }
		/**
		 * The ingredient type is ignored; getIngredients later filters the stored objects by Java
		 * class instead.
		 */
		public <I> IRecipeSlotBuilder addIngredients(IIngredientType<I> type, List<I> list) { ingredients.addAll(list); return this; }
		public IRecipeSlotBuilder addItemStack(ItemStack s) { ingredients.add(s); return this; }
		public IRecipeSlotBuilder addTooltipCallback(IRecipeSlotTooltipCallback c) { tooltipCallbacks.add(c); return this; }
		public RecipeIngredientRole getRole() { return role; }
		public Optional<String> getSlotName() { return Optional.ofNullable(name); }
		public <T> java.util.stream.Stream<T> getIngredients(IIngredientType<T> type) { return ingredients.stream().filter(type.getIngredientClass()::isInstance).map(o -> (T) o); }
		public Optional<ItemStack> getDisplayedItemStack() { return stacks().stream().findFirst(); }
		public List<ItemStack> stacks() { return getIngredients(mezz.jei.api.constants.VanillaTypes.ITEM_STACK).toList(); }
		public List<Component> tooltip() {
			List<Component> l = new ArrayList<>();
			getDisplayedItemStack().ifPresent(s -> l.add(s.getHoverName()));
			tooltipCallbacks.forEach(c -> c.onTooltip(this, l));
			return l;
		}
	}
}
