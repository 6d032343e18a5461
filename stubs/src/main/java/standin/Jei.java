// Stand-in for JEI's runtime: finds @JeiPlugin classes, runs their registrations and records them, lays out, draws and transfers recipes.
package standin;

import java.io.File;
import java.net.*;
import java.util.*;
import java.util.stream.Stream;
import mezz.jei.api.*;
import mezz.jei.api.gui.builder.*;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.*;
import mezz.jei.api.helpers.*;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.subtypes.*;
import mezz.jei.api.recipe.*;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.transfer.*;
import mezz.jei.api.registration.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;

public final class Jei implements ISubtypeRegistration, IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration,
		IRecipeTransferRegistration, IJeiHelpers, IGuiHelper, IRecipeTransferHandlerHelper {
	public final List<IModPlugin> plugins = new ArrayList<>();
	public final Map<Item, IIngredientSubtypeInterpreter<ItemStack>> subtypes = new LinkedHashMap<>();
	public final List<IRecipeCategory<?>> categories = new ArrayList<>();
	public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
	public final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
	public final Map<RecipeType<?>, List<IRecipeTransferHandler<?, ?>>> transferHandlers = new LinkedHashMap<>();

	public Jei(Collection<String> classNames) {
		for (String name : classNames) try {
			Class<?> c = Class.forName(name);
			if (c.isAnnotationPresent(JeiPlugin.class) && IModPlugin.class.isAssignableFrom(c)) {
				var ctor = c.getDeclaredConstructor();
				ctor.setAccessible(true);
				plugins.add((IModPlugin) ctor.newInstance());
			}
		} catch (ReflectiveOperationException e) { throw new IllegalStateException("JEI plugin " + name, e); }
	}

	public static Jei scan(String pkg) {
		String path = pkg.replace('.', '/');
		TreeSet<String> names = new TreeSet<>();
		try {
			for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources(path))) {
				if (url.getProtocol().equals("jar")) {
					try (var jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
						jar.stream().map(e -> e.getName()).filter(n -> n.startsWith(path + "/") && n.endsWith(".class")).forEach(n -> names.add(n));
					}
				} else {
					File root = new File(url.toURI());
					try (Stream<java.nio.file.Path> files = java.nio.file.Files.walk(root.toPath())) {
						files.map(p -> path + "/" + root.toPath().relativize(p).toString().replace(File.separatorChar, '/')).filter(n -> n.endsWith(".class")).forEach(names::add);
					}
				}
			}
		} catch (Exception e) { throw new IllegalStateException("scanning " + pkg, e); }
		return new Jei(names.stream().map(n -> n.substring(0, n.length() - 6).replace('/', '.')).toList());
	}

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

	@SuppressWarnings("unchecked")
	public <T> IRecipeCategory<T> category(RecipeType<T> type) {
		return (IRecipeCategory<T>) categories.stream().filter(c -> c.getRecipeType().equals(type)).findFirst().orElseThrow(() -> new NoSuchElementException("no JEI category " + type.getUid()));
	}

	public <T> Layout layout(RecipeType<T> type, T recipe) {
		Layout layout = new Layout();
		category(type).setRecipe(layout, recipe, () -> true);
		return layout;
	}

	public <T> Layout draw(RecipeType<T> type, T recipe, GuiGraphics graphics, double mouseX, double mouseY) {
		IRecipeCategory<T> category = category(type);
		Layout layout = layout(type, recipe);
		category.getBackground().draw(graphics);
		for (Slot s : layout.slots) s.getDisplayedItemStack().ifPresent(stack -> graphics.m_280480_(stack, s.x, s.y));
		category.draw(recipe, layout, graphics, mouseX, mouseY);
		return layout;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public <T> IRecipeTransferError transfer(RecipeType<T> type, T recipe, AbstractContainerMenu menu, Player player, boolean maxTransfer, boolean doTransfer) {
		for (IRecipeTransferHandler h : transferHandlers.getOrDefault(type, List.of()))
			if (h.getContainerClass().isInstance(menu)) return h.transferRecipe(menu, recipe, layout(type, recipe), player, maxTransfer, doTransfer);
		return createInternalError();
	}

	@Override public void registerSubtypeInterpreter(Item item, IIngredientSubtypeInterpreter<ItemStack> interpreter) { subtypes.put(item, interpreter); }
	@Override public void addRecipeCategories(IRecipeCategory<?>... added) { categories.addAll(List.of(added)); }
	@Override public IJeiHelpers getJeiHelpers() { return this; }
	@Override public IGuiHelper getGuiHelper() { return this; }
	@Override public <T> void addRecipes(RecipeType<T> type, List<T> list) { recipes.computeIfAbsent(type, k -> new ArrayList<>()).addAll(list); }
	@Override public void addRecipeCatalyst(ItemStack catalyst, RecipeType<?>... types) { for (RecipeType<?> t : types) catalysts.computeIfAbsent(t, k -> new ArrayList<>()).add(catalyst); }
	@Override public IRecipeTransferHandlerHelper getTransferHelper() { return this; }
	@Override public <C extends AbstractContainerMenu, R> void addRecipeTransferHandler(IRecipeTransferHandler<C, R> handler, RecipeType<R> type) { transferHandlers.computeIfAbsent(type == null ? handler.getRecipeType() : type, k -> new ArrayList<>()).add(handler); }

	@Override public IDrawable createBlankDrawable(int width, int height) { return new Drawable(width, height, ItemStack.f_41583_); }
	@Override public IDrawable createDrawableItemLike(ItemLike item) { return new Drawable(16, 16, new ItemStack(item)); }
	@Override public IRecipeTransferError createInternalError() { return new Error(IRecipeTransferError.Type.INTERNAL, null, List.of()); }
	@Override public IRecipeTransferError createUserErrorWithTooltip(Component tooltip) { return new Error(IRecipeTransferError.Type.USER_FACING, tooltip, List.of()); }
	@Override public IRecipeTransferError createUserErrorForMissingSlots(Component tooltip, Collection<IRecipeSlotView> missing) { return new Error(IRecipeTransferError.Type.USER_FACING, tooltip, List.copyOf(missing)); }

	public record Drawable(int getWidth, int getHeight, ItemStack stack) implements IDrawable {
		@Override public void draw(GuiGraphics graphics, int x, int y) { if (!stack.m_41619_()) graphics.m_280480_(stack, x, y); }
	}

	public record Error(Type getType, Component message, List<IRecipeSlotView> missingSlots) implements IRecipeTransferError {}

	public static final class Layout implements IRecipeLayoutBuilder, IRecipeSlotsView {
		public final List<Slot> slots = new ArrayList<>();
		@Override public IRecipeSlotBuilder addInputSlot(int x, int y) { return add(new Slot(RecipeIngredientRole.INPUT, x, y)); }
		@Override public IRecipeSlotBuilder addOutputSlot(int x, int y) { return add(new Slot(RecipeIngredientRole.OUTPUT, x, y)); }
		@Override public List<IRecipeSlotView> getSlotViews() { return List.copyOf(slots); }
		public Slot slot(String name) { return (Slot) findSlotByName(name).orElseThrow(); }
		private Slot add(Slot s) { slots.add(s); return s; }
	}

	public static final class Slot implements IRecipeSlotBuilder, IRecipeSlotView {
		public final RecipeIngredientRole role;
		public final int x, y;
		public String name, background;
		public final List<Object> ingredients = new ArrayList<>();
		public final List<IRecipeSlotTooltipCallback> tooltipCallbacks = new ArrayList<>();
		Slot(RecipeIngredientRole role, int x, int y) { this.role = role; this.x = x; this.y = y; }

		@Override public IRecipeSlotBuilder setStandardSlotBackground() { background = "standard"; return this; }
		@Override public IRecipeSlotBuilder setOutputSlotBackground() { background = "output"; return this; }
		@Override public IRecipeSlotBuilder setSlotName(String n) { name = n; return this; }
		@Override public <I> IRecipeSlotBuilder addIngredients(IIngredientType<I> type, List<I> list) { ingredients.addAll(list); return this; }
		@Override public IRecipeSlotBuilder addItemStack(ItemStack stack) { ingredients.add(stack); return this; }
		@Override public IRecipeSlotBuilder addTooltipCallback(IRecipeSlotTooltipCallback callback) { tooltipCallbacks.add(callback); return this; }
		@Override public RecipeIngredientRole getRole() { return role; }
		@Override public Optional<String> getSlotName() { return Optional.ofNullable(name); }
		@Override public <T> Stream<T> getIngredients(IIngredientType<T> type) { return ingredients.stream().filter(type.getIngredientClass()::isInstance).map(o -> (T) o); }
		@Override public Optional<ItemStack> getDisplayedItemStack() { return ingredients.stream().filter(ItemStack.class::isInstance).map(ItemStack.class::cast).findFirst(); }
		public List<ItemStack> stacks() { return getIngredients(mezz.jei.api.constants.VanillaTypes.ITEM_STACK).toList(); }
		public List<Component> tooltip() {
			List<Component> lines = new ArrayList<>();
			getDisplayedItemStack().ifPresent(s -> lines.add(s.getHoverName()));
			tooltipCallbacks.forEach(c -> c.onTooltip(this, lines));
			return lines;
		}
	}
}
