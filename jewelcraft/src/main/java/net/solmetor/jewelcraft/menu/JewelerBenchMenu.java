/*
 * Runs the jeweler bench screen, a menu with a metal slot, a gem slot, a result slot and the
 * player's 36 inventory slots. On the server, refresh filters the loaded jewelcrafting recipes
 * down to those compatible with the current inputs, sorts them, builds preview choices, fills the
 * result for the selected recipe and streams the choices to the client in chunked snapshots. The
 * client picks a recipe through select, which must carry the latest revision, and result-slot
 * clicks craft through debit. The changing, bulkCraft and closed flags keep refresh from running
 * while inputs are being mutated or after close. transferRecipe fills both inputs from the
 * player's inventory using a plan from planTransfer.
 */
package net.solmetor.jewelcraft.menu;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.registries.ForgeRegistries;
import net.solmetor.jewelcraft.compat.MaterialCatalog;
import net.solmetor.jewelcraft.compat.MaterialConfig;
import net.solmetor.jewelcraft.compat.MaterialJewelry;
import net.solmetor.jewelcraft.compat.MaterialRecipes;
import net.solmetor.jewelcraft.init.JewelryBlocks;
import net.solmetor.jewelcraft.init.JewelryMenus;
import net.solmetor.jewelcraft.init.JewelrySounds;
import net.solmetor.jewelcraft.network.JewelryNetwork;
import net.solmetor.jewelcraft.recipe.JewelerBenchInput;
import net.solmetor.jewelcraft.recipe.JewelerBenchRecipe;

public final class JewelerBenchMenu extends AbstractContainerMenu {
    /**
     * Menu slot layout: 0 and 1 are inputs, 2 is the result, 3 to 29 hold inventory slots 9 to 35,
     * and 30 to 38 hold the hotbar (inventory 0 to 8); INVENTORY_END is exclusive.
     */
    public static final int INGOT = 0;
    public static final int GEM = 1;
    public static final int RESULT = 2;
    public static final int INVENTORY_START = 3;
    public static final int HOTBAR_START = 30;
    public static final int INVENTORY_END = 39;

    /**
     * Shared counter bumped by recipesReloaded; each open menu compares it with its own epoch to
     * know when its cached recipe list is stale.
     */
    private static long recipeEpoch;

    public static void recipesReloaded() {
        recipeEpoch++;
    }

    public final JewelerBenchInput inputs = new JewelerBenchInput();
    private final ResultContainer result = new ResultContainer();
    private final Player player;
    private final ContainerLevelAccess access;
    /**
     * Server-side cache of every jewelcrafting recipe, reloaded only when the epoch or the
     * material availability hash changes.
     */
    private List<JewelerBenchRecipe> recipes = List.of();
    /**
     * Recipes that accept the current inputs, in display order; choices is built from it index for
     * index.
     */
    private List<JewelerBenchRecipe> compatible = List.of();
    private List<JewelryNetwork.Choice> choices = List.of();
    /**
     * Client-side buffer that collects snapshot chunks until the last one arrives.
     */
    private final List<JewelryNetwork.Choice> incoming = new ArrayList<>();
    private ResourceLocation selected;
    private ItemStack lastMetal = ItemStack.f_41583_;
    private ItemStack lastGem = ItemStack.f_41583_;
    /**
     * Bumped on every recomputation so a selection made against an older list can be rejected.
     */
    private int revision;
    private int availabilityHash;
    /**
     * Starts at -1, which never equals the counter, so the first refresh always loads recipes.
     */
    private long epoch = -1;
    private long lastSound = -1;
    private boolean changing;
    private boolean closed;
    private boolean bulkCraft;

    public JewelerBenchMenu(int id, Inventory inventory) {
        this(id, inventory, ContainerLevelAccess.f_39287_);
    }

    public JewelerBenchMenu(int id, Inventory inventory, ContainerLevelAccess access) {
        super(JewelryMenus.JEWELER_BENCH.get(), id);
        this.player = inventory.f_35978_;
        this.access = access;
        this.m_38897_(this.inputSlot(INGOT, 20, 39));
        this.m_38897_(this.inputSlot(GEM, 20, 78));
        this.m_38897_(new JewelerBenchResultSlot(this.result, 198, 59));
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.m_38897_(new Slot(inventory, col + row * 9 + 9, 36 + col * 18, 140 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(inventory, col, 36 + col * 18, 198));
        }
        // Any change to the input container triggers a non-forced refresh, which returns early if
        // the inputs match the last saved copies.
        this.inputs.m_19164_(c -> this.refresh(false));
    }

    private Slot inputSlot(int role, int x, int y) {
        return new Slot(this.inputs, role, x, y) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return JewelerBenchMenu.this.accepts(role, stack);
            }
        };
    }

    /**
     * On the server a refresh runs first so the cached recipe list is current; the client never
     * fills that cache, because refresh returns at once there, so it checks the full recipe list
     * instead. The server also requires the item to be listed as available in the material
     * catalog.
     */
    public boolean accepts(int role, ItemStack stack) {
        if (!this.player.m_9236_().f_46443_) {
            this.refresh(false);
        }
        List<JewelerBenchRecipe> source = this.player.m_9236_().f_46443_
                ? this.player.m_9236_().m_7465_().m_44013_(MaterialRecipes.JEWELCRAFTING.get())
                : this.recipes;
        return source.stream().anyMatch(r ->
                (role == INGOT ? r.metalIngredient() : r.gemIngredient()).test(stack)
                        && (this.player.m_9236_().f_46443_ || MaterialCatalog.available(ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString()))
        );
    }

    /**
     * Display order by jewelry form; refresh breaks ties by the recipe id string.
     */
    private static int order(JewelerBenchRecipe r) {
        return switch (r.form()) {
            case CIRCLET -> 0;
            case AMULET -> 1;
            case RING -> 2;
            case BRACELET -> 3;
        };
    }

    /**
     * Recomputes everything the menu shows, skipping the work when nothing relevant changed unless
     * force is set. It returns early on the client, while inputs are being changed or
     * bulk-crafted, and after close, so mutations done in those phases cannot trigger a nested
     * recompute.
     */
    public void refresh(boolean force) {
        if (this.player.m_9236_().f_46443_ || this.changing || this.closed || this.bulkCraft) {
            return;
        }
        int hash = MaterialConfig.availabilityHash();
        boolean reload = this.epoch != recipeEpoch || this.availabilityHash != hash;
        if (reload) {
            this.recipes = this.player.m_9236_().m_7465_().m_44013_(MaterialRecipes.JEWELCRAFTING.get());
            this.epoch = recipeEpoch;
            this.availabilityHash = hash;
        }
        // Copies of the inputs from the previous pass are compared so an unchanged listener call
        // costs nothing.
        if (!force && !reload && ItemStack.m_41728_(this.lastMetal, this.inputs.m_8020_(INGOT)) && ItemStack.m_41728_(this.lastGem, this.inputs.m_8020_(GEM))) {
            return;
        }
        // Copies are kept so later in-place changes to the slot stacks cannot alter the saved
        // state.
        this.lastMetal = this.inputs.m_8020_(INGOT).m_41777_();
        this.lastGem = this.inputs.m_8020_(GEM).m_41777_();
        this.compatible = this.recipes.stream()
                .filter(r -> r.compatible(this.inputs, this.player.m_9236_()))
                .sorted(Comparator.comparingInt(JewelerBenchMenu::order).thenComparing(r -> r.m_6423_().toString()))
                .toList();
        // A selection that no longer fits the inputs is dropped, so the result slot is emptied and
        // the client sees no selection.
        if (this.selected != null && this.compatible.stream().noneMatch(r -> r.m_6423_().equals(this.selected))) {
            this.selected = null;
        }
        // Each preview is built from the actual gem stack in the slot, so it reflects that gem's
        // data.
        this.choices = this.compatible.stream().map(r -> new JewelryNetwork.Choice(
                r.m_6423_(),
                r.ingotCount(),
                MaterialJewelry.create(r.form(), r.metal(), r.gem(), this.inputs.m_8020_(GEM))
        )).toList();
        JewelerBenchRecipe recipe = this.selectedRecipe();
        // The result is filled only when the selected recipe also matches the inputs in full,
        // including counts; a compatible but short recipe leaves the slot empty.
        this.result.m_6836_(0, recipe != null && recipe.m_5818_(this.inputs, this.player.m_9236_())
                ? recipe.m_5874_(this.inputs, this.player.m_9236_().m_9598_())
                : ItemStack.f_41583_);
        this.revision++;
        this.sendSnapshot();
    }

    /**
     * The id is resolved against the live recipe manager and must still be in the compatible list,
     * so a selection that goes stale after a reload yields null.
     */
    private JewelerBenchRecipe selectedRecipe() {
        if (this.selected == null) {
            return null;
        }
        Recipe<?> live = this.player.m_9236_().m_7465_().m_44043_(this.selected).orElse(null);
        return live instanceof JewelerBenchRecipe r && this.compatible.contains(r) ? r : null;
    }

    /**
     * Returns the selected recipe only if the menu is still open and valid and the recipe fully
     * matches the current inputs. During bulk crafting the inner refresh is skipped, so only the
     * match test guards each repeat.
     */
    private JewelerBenchRecipe craftable() {
        this.refresh(false);
        JewelerBenchRecipe recipe = this.selectedRecipe();
        return this.changing || this.closed || !this.m_6875_(this.player) || recipe == null || !recipe.m_5818_(this.inputs, this.player.m_9236_()) ? null : recipe;
    }

    /**
     * A request with an old revision or an id outside the compatible list is ignored, and a fresh
     * snapshot is sent so the client resynchronises. A forced refresh then fills the result for
     * the new choice and bumps the revision.
     */
    public void select(int expectedRevision, ResourceLocation id) {
        this.refresh(false);
        if (!this.m_6875_(this.player) || expectedRevision != this.revision || this.compatible.stream().noneMatch(r -> r.m_6423_().equals(id))) {
            this.sendSnapshot();
            return;
        }
        this.selected = id;
        this.refresh(true);
        this.m_38946_();
    }

    public int revision() {
        return this.revision;
    }

    public ResourceLocation selected() {
        return this.selected;
    }

    public List<JewelryNetwork.Choice> choices() {
        return this.choices;
    }

    /**
     * canTransfer holds only when neither input slot holds a foreign item and both counts are
     * fully covered.
     */
    public record TransferCheck(boolean blockedIngot, boolean blockedGem, int missingIngots, int missingGems) {
        public boolean canTransfer() {
            return !this.blockedIngot && !this.blockedGem && this.missingIngots == 0 && this.missingGems == 0;
        }
    }

    private record TransferPlan(TransferCheck check, int[] removals, ItemStack ingots, ItemStack gem) {
    }

    // Reports whether the recipe's missing inputs could be pulled from the player's inventory.
    public TransferCheck checkTransfer(JewelerBenchRecipe recipe) {
        return this.planTransfer(recipe).check();
    }

    /**
     * Server-only. The recipe must still be a jewelcrafting recipe in the cached list and its
     * metal and gem must be enabled before anything is moved.
     */
    public boolean transferRecipe(ResourceLocation id) {
        if (this.player.m_9236_().f_46443_ || this.changing || this.bulkCraft || this.closed || !this.m_6875_(this.player)) {
            return false;
        }
        this.refresh(false);
        Recipe<?> live = this.player.m_9236_().m_7465_().m_44043_(id).orElse(null);
        if (!(live instanceof JewelerBenchRecipe recipe)
                || recipe.m_6671_() != MaterialRecipes.JEWELCRAFTING.get()
                || !this.recipes.contains(recipe)
                || !MaterialRecipes.enabled(MaterialCatalog.METALS.get(recipe.metal()), MaterialCatalog.GEMS.get(recipe.gem()))) {
            return false;
        }
        TransferPlan plan = this.planTransfer(recipe);
        if (!plan.check().canTransfer()) {
            return false;
        }
        // The flag stops the input listener from refreshing halfway, between the inventory
        // removals and the two input writes.
        this.changing = true;
        try {
            for (int slot = 0; slot < plan.removals().length; slot++) {
                if (plan.removals()[slot] > 0) {
                    this.player.m_150109_().m_7407_(slot, plan.removals()[slot]);
                }
            }
            this.inputs.m_6836_(INGOT, plan.ingots());
            this.inputs.m_6836_(GEM, plan.gem());
        } finally {
            this.changing = false;
        }
        // Forced, since the inputs may now match the last saved copies by chance while the result
        // still needs recomputing.
        this.refresh(true);
        this.m_38946_();
        return true;
    }

    /**
     * A slot already holding an item the recipe does not accept blocks the transfer outright.
     * Otherwise the shortfall is the recipe count minus what is present, floored at zero: a recipe
     * needing 3 ingots with 1 in the slot needs 2.
     */
    private TransferPlan planTransfer(JewelerBenchRecipe recipe) {
        ItemStack ingots = this.inputs.m_8020_(INGOT);
        ItemStack gem = this.inputs.m_8020_(GEM);
        boolean blockedIngot = !ingots.m_41619_() && !this.transferSource(recipe.metalIngredient(), ingots);
        boolean blockedGem = !gem.m_41619_() && !this.transferSource(recipe.gemIngredient(), gem);
        int needIngots = Math.max(0, recipe.ingotCount() - ingots.m_41613_());
        int needGems = Math.max(0, recipe.gemCount() - gem.m_41613_());
        if (blockedIngot || blockedGem) {
            // Removal arrays are indexed by player inventory slot 0 to 35.
            return new TransferPlan(new TransferCheck(blockedIngot, blockedGem, needIngots, needGems), new int[36], ingots.m_41777_(), gem.m_41777_());
        }

        // Try every combination of distinct metal and gem stacks and keep the plan with the fewest missing items.
        List<ItemStack> metalChoices = this.transferChoices(recipe.metalIngredient(), ingots, needIngots);
        List<ItemStack> gemChoices = this.transferChoices(recipe.gemIngredient(), gem, needGems);
        TransferPlan best = null;
        for (ItemStack metalChoice : metalChoices) {
            for (ItemStack gemChoice : gemChoices) {
                // Counts are re-read for each combination so one trial's allocations never leak
                // into the next; metal and gem share this array so a stack matching both cannot be
                // counted twice.
                int[] available = new int[36];
                for (int i = 0; i < available.length; i++) {
                    available[i] = this.player.m_150109_().m_8020_(i).m_41613_();
                }
                int[] removals = new int[36];
                int gotMetal = this.allocate(metalChoice, needIngots, available, removals);
                int gotGem = this.allocate(gemChoice, needGems, available, removals);
                TransferCheck check = new TransferCheck(false, false, needIngots - gotMetal, needGems - gotGem);
                TransferPlan candidate = new TransferPlan(
                        check,
                        removals,
                        transferredStack(ingots, metalChoice, gotMetal),
                        transferredStack(gem, gemChoice, gotGem)
                );
                // Strict comparison keeps the earliest plan on ties; the first plan that covers
                // everything is returned immediately.
                if (best == null || missing(candidate) < missing(best)) {
                    best = candidate;
                }
                if (check.canTransfer()) {
                    return candidate;
                }
            }
        }
        // best stays null only if a choice list is empty, which transferChoices never returns, so
        // this fallback reports the full shortfall with no removals.
        return best == null
                ? new TransferPlan(new TransferCheck(false, false, needIngots, needGems), new int[36], ingots.m_41777_(), gem.m_41777_())
                : best;
    }

    /**
     * Returns one-item templates of the kinds that could fill the slot. With nothing needed, or
     * nothing found, a single empty entry keeps the combination loop running once. An occupied
     * slot only accepts more of its own item, so that is the only option.
     */
    private List<ItemStack> transferChoices(Ingredient ingredient, ItemStack target, int needed) {
        if (needed == 0) {
            return List.of(ItemStack.f_41583_);
        }
        if (!target.m_41619_()) {
            return List.of(target.m_255036_(1));
        }
        List<ItemStack> choices = new ArrayList<>();
        for (int i = 0; i < 36; i++) {
            ItemStack stack = this.player.m_150109_().m_8020_(i);
            if (this.transferSource(ingredient, stack)
                    && choices.stream().noneMatch(choice -> ItemStack.m_150942_(choice, stack))) {
                choices.add(stack.m_255036_(1));
            }
        }
        return choices.isEmpty() ? List.of(ItemStack.f_41583_) : choices;
    }

    /**
     * An empty or non-matching stack is never a source; the server also demands catalog
     * availability, the same rule accepts applies.
     */
    private boolean transferSource(Ingredient ingredient, ItemStack stack) {
        if (stack.m_41619_() || !ingredient.test(stack)) {
            return false;
        }
        if (this.player.m_9236_().f_46443_) {
            return true;
        }
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return key != null && MaterialCatalog.available(key.toString());
    }

    /**
     * Takes greedily from inventory slot 0 upward from stacks matching the template, recording
     * each take in removals and lowering available, and stops once the need is met. Returns the
     * total found, which may be less than needed.
     */
    private int allocate(ItemStack choice, int needed, int[] available, int[] removals) {
        if (needed == 0) {
            return 0;
        }
        if (choice.m_41619_()) {
            return 0;
        }
        int moved = 0;
        for (int i = 0; i < available.length && moved < needed; i++) {
            ItemStack stack = this.player.m_150109_().m_8020_(i);
            if (ItemStack.m_150942_(choice, stack)) {
                int take = Math.min(needed - moved, available[i]);
                available[i] -= take;
                removals[i] += take;
                moved += take;
            }
        }
        return moved;
    }

    /**
     * The new slot content keeps the existing stack's data when present, else the template's.
     * Example: empty slot, one gold ingot template, 3 moved gives a stack of 3; a slot holding 2
     * with 1 moved gives 3.
     */
    private static ItemStack transferredStack(ItemStack target, ItemStack choice, int moved) {
        if (moved == 0) {
            return target.m_41777_();
        }
        ItemStack result = target.m_41619_() ? choice.m_41777_() : target.m_41777_();
        result.m_41764_(target.m_41613_() + moved);
        return result;
    }

    private static int missing(TransferPlan plan) {
        return plan.check().missingIngots() + plan.check().missingGems();
    }

    /**
     * The server already packed a preview into each choice; the client rebuilds it from its local
     * recipe so it follows the gem currently in the slot.
     */
    public ItemStack preview(JewelryNetwork.Choice choice) {
        if (!this.player.m_9236_().f_46443_) {
            return choice.preview();
        }
        Recipe<?> recipe = this.player.m_9236_().m_7465_().m_44043_(choice.id()).orElse(null);
        return recipe instanceof JewelerBenchRecipe r
                ? MaterialJewelry.create(r.form(), r.metal(), r.gem(), this.inputs.m_8020_(GEM))
                : ItemStack.f_41583_;
    }

    /**
     * Chunks must arrive in order; offset 0 restarts the buffer and any chunk whose offset is not
     * the buffered size is dropped. Example: 20 choices come as offset 0 with 16 and offset 16
     * with 4, and only the last chunk commits choices, revision and selection.
     */
    public void receive(JewelryNetwork.Snapshot snapshot) {
        if (snapshot.offset() == 0) {
            this.incoming.clear();
        }
        if (snapshot.offset() != this.incoming.size()) {
            return;
        }
        this.incoming.addAll(snapshot.choices());
        if (snapshot.last()) {
            this.choices = List.copyOf(this.incoming);
            this.revision = snapshot.revision();
            this.selected = snapshot.selected();
        }
    }

    private void sendSnapshot() {
        // Sent only to a server player whose open container is this menu.
        if (!(this.player instanceof ServerPlayer server) || server.f_36096_ != this) {
            return;
        }
        // Choices are sent in chunks of 16; at least one packet is sent even when empty.
        for (int offset = 0; offset < Math.max(1, this.choices.size()); offset += 16) {
            // With no choices the single packet has offset 0, end 0 and last set, which clears the
            // client list.
            int end = Math.min(this.choices.size(), offset + 16);
            JewelryNetwork.send(server, new JewelryNetwork.Snapshot(
                    this.f_38840_,
                    this.revision,
                    offset,
                    end == this.choices.size(),
                    this.selected,
                    this.choices.subList(offset, end)
            ));
        }
    }

    @Override
    public void m_38946_() {
        // Refreshing before the base broadcast ensures the result slot content is current when
        // slots are synced.
        this.refresh(false);
        super.m_38946_();
    }

    @Override
    public boolean m_6875_(Player player) {
        // Once closed the menu is invalid even if the block is still in reach.
        return !this.closed && m_38889_(this.access, player, JewelryBlocks.JEWELER_BENCH.get());
    }

    @Override
    public boolean m_5882_(ItemStack stack, Slot slot) {
        // The result slot is left out of collect-all gathering, since taking from it means
        // crafting.
        return slot.f_40219_ != RESULT && super.m_5882_(stack, slot);
    }

    /**
     * Clicks on the result slot bypass the default slot handling and are resolved only on the
     * server for the owning player, so each craft consumes inputs through debit exactly once.
     */
    @Override
    public void m_150399_(int slot, int button, ClickType action, Player player) {
        if (slot != RESULT) {
            super.m_150399_(slot, button, action, player);
            return;
        }
        if (this.player.m_9236_().f_46443_ || player != this.player || this.changing) {
            return;
        }
        if (action == ClickType.QUICK_MOVE) {
            this.m_7648_(player, RESULT);
            return;
        }
        JewelerBenchRecipe recipe = this.craftable();
        // A forced refresh resyncs the client when its view offered a craft the server no longer
        // allows.
        if (recipe == null) {
            this.refresh(true);
            return;
        }
        ItemStack output = recipe.m_5874_(this.inputs, this.player.m_9236_().m_9598_());
        if (output.m_41619_()) {
            return;
        }
        // Left or right click puts the output on the cursor, merging when it fits; otherwise the
        // click does nothing.
        if (action == ClickType.PICKUP && (button == 0 || button == 1)) {
            if (!fits(this.m_142621_(), output)) {
                return;
            }
            if (this.m_142621_().m_41619_()) {
                this.m_142503_(output);
            } else {
                this.m_142621_().m_41769_(output.m_41613_());
            }
            this.debit(recipe, output);
        } else if (action == ClickType.SWAP && ((button >= 0 && button < 9) || button == 40)) {
            ItemStack target = player.m_150109_().m_8020_(button);
            if (!fits(target, output)) {
                return;
            }
            if (target.m_41619_()) {
                player.m_150109_().m_6836_(button, output);
            } else {
                target.m_41769_(output.m_41613_());
            }
            this.debit(recipe, output);
        } else if (action == ClickType.THROW && (button == 0 || button == 1) && this.m_142621_().m_41619_()) {
            player.m_36176_(output, true);
            this.debit(recipe, output);
        }
        this.refresh(true);
        this.m_38946_();
    }

    /**
     * An empty target always fits; otherwise item and tags must match and the sum must not pass
     * the target's max stack size, so 60 plus 5 fails on a stack of 64.
     */
    private static boolean fits(ItemStack target, ItemStack output) {
        return target.m_41619_() || ItemStack.m_150942_(target, output) && target.m_41613_() + output.m_41613_() <= target.m_41741_();
    }

    /**
     * Consumes one craft's inputs and runs the side effects. Copies of the inputs are taken first
     * so the advancement trigger and the crafting event see what was used, not what is left.
     */
    private void debit(JewelerBenchRecipe recipe, ItemStack output) {
        this.changing = true;
        JewelerBenchInput consumedInputs = new JewelerBenchInput(this.inputs.m_8020_(INGOT).m_41777_(), this.inputs.m_8020_(GEM).m_41777_());
        try {
            List<ItemStack> remainders = new ArrayList<>();
            // One remainder per unit consumed: a cost of 3 for an item with a crafting remainder
            // yields 3 remainders.
            int[] costs = {recipe.ingotCount(), recipe.gemCount()};
            for (int role = 0; role < 2; role++) {
                ItemStack consumed = this.inputs.m_8020_(role).m_41777_();
                consumed.m_41764_(1);
                for (int i = 0; i < costs[role]; i++) {
                    if (consumed.hasCraftingRemainingItem()) {
                        remainders.add(consumed.getCraftingRemainingItem());
                    }
                }
                this.inputs.m_7407_(role, costs[role]);
            }
            this.result.m_6836_(0, ItemStack.f_41583_);
            for (ItemStack remainder : remainders) {
                // Remainders that do not fit into the inventory are dropped at the player.
                if (!this.player.m_150109_().m_36054_(remainder)) {
                    this.player.m_36176_(remainder, false);
                }
            }
            output.m_41678_(this.player.m_9236_(), this.player, output.m_41613_());
            if (this.player instanceof ServerPlayer server) {
                CriteriaTriggers.f_279543_.m_280437_(server, recipe.m_6423_(), List.of(consumedInputs.m_8020_(INGOT), consumedInputs.m_8020_(GEM)));
            }
            ForgeEventFactory.firePlayerCraftingEvent(this.player, output, consumedInputs);
            // Play the craft sound at most once per game tick.
            this.access.m_39292_((level, pos) -> {
                long tick = level.m_46467_();
                if (tick != this.lastSound) {
                    level.m_5594_(null, pos, JewelrySounds.JEWELER_BENCH_CRAFT.get(), SoundSource.BLOCKS, 0.7F, 1F);
                    this.lastSound = tick;
                }
            });
        } finally {
            this.changing = false;
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Guards apply to both paths: no moves during a mutation, after close, for an out-of-range
        // index or for another player.
        if (this.changing || this.closed || index < 0 || index >= this.f_38839_.size() || player != this.player) {
            return ItemStack.f_41583_;
        }
        // Shift-clicking the result crafts repeatedly on the server, up to 64 times, until the
        // recipe stops matching or no inventory slot can take the output. bulkCraft suppresses
        // refresh between crafts, and one forced refresh follows the loop.
        if (index == RESULT) {
            if (this.player.m_9236_().f_46443_) {
                return ItemStack.f_41583_;
            }
            ItemStack first = ItemStack.f_41583_;
            this.refresh(false);
            this.bulkCraft = true;
            try {
                for (int craft = 0; craft < 64; craft++) {
                    JewelerBenchRecipe recipe = this.craftable();
                    if (recipe == null) {
                        break;
                    }
                    ItemStack output = recipe.m_5874_(this.inputs, this.player.m_9236_().m_9598_());
                    if (output.m_41619_()) {
                        break;
                    }
                    int target = -1;
                    // Searches from the last hotbar slot backward, so the hotbar fills before the
                    // main inventory.
                    for (int i = INVENTORY_END - 1; i >= INVENTORY_START; i--) {
                        if (fits(this.f_38839_.get(i).m_7993_(), output)) {
                            target = i;
                            break;
                        }
                    }
                    if (target < 0) {
                        break;
                    }
                    // The first output is returned as the moved stack; an empty return means
                    // nothing was crafted.
                    if (first.m_41619_()) {
                        first = output.m_41777_();
                    }
                    Slot destination = this.f_38839_.get(target);
                    ItemStack previous = destination.m_7993_().m_41777_();
                    if (previous.m_41619_()) {
                        destination.m_5852_(output);
                    } else {
                        previous.m_41769_(output.m_41613_());
                        destination.m_5852_(previous);
                    }
                    this.debit(recipe, output);
                }
            } finally {
                this.bulkCraft = false;
            }
            this.refresh(true);
            this.m_38946_();
            return first;
        }
        Slot slot = this.f_38839_.get(index);
        ItemStack stack = slot.m_7993_();
        if (stack.m_41619_()) {
            return ItemStack.f_41583_;
        }
        ItemStack before = stack.m_41777_();
        // Input and result slots empty into the inventory range, filling from the end.
        if (index < INVENTORY_START) {
            if (!this.m_38903_(stack, INVENTORY_START, INVENTORY_END, true)) {
                return ItemStack.f_41583_;
            }
        } else {
            // Inventory items the bench accepts go first into an input slot already holding the
            // same item, then into any input slot that accepts them; the inner accepts check keeps
            // a stack valid for only one role out of the other slot.
            if (this.accepts(INGOT, stack) || this.accepts(GEM, stack)) {
                boolean moved = false;
                for (int role : new int[]{INGOT, GEM}) {
                    if (ItemStack.m_150942_(this.inputs.m_8020_(role), stack) && this.accepts(role, stack)) {
                        moved |= this.m_38903_(stack, role, role + 1, false);
                    }
                }
                for (int role : new int[]{INGOT, GEM}) {
                    if (!stack.m_41619_() && this.accepts(role, stack)) {
                        moved |= this.m_38903_(stack, role, role + 1, false);
                    }
                }
                if (!moved) {
                    return ItemStack.f_41583_;
                }
            } else if (index < HOTBAR_START) {
                if (!this.m_38903_(stack, HOTBAR_START, INVENTORY_END, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(stack, INVENTORY_START, HOTBAR_START, false)) {
                return ItemStack.f_41583_;
            }
        }
        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        slot.m_142406_(player, stack);
        return before;
    }

    /**
     * Runs the close logic only once and only on the server: the flag blocks later refreshes and
     * crafts, the input items go back to the player, and the result is cleared so nothing is left
     * in it.
     */
    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        if (this.closed || player.m_9236_().f_46443_) {
            return;
        }
        this.closed = true;
        this.m_150411_(player, this.inputs);
        this.result.m_6211_();
    }
}
