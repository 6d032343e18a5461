/*
 * Lets JEI's transfer button fill the bench menu: it checks that the shown menu is the player's
 * open one and still usable, asks the menu which inputs are blocked or short, and turns the answer
 * into JEI error tooltips. Occupied input slots are reported before missing materials, so a player
 * is first told to clear a slot. Only when every check passes and JEI asks for the real transfer
 * is a packet with the menu's container id and the recipe id sent to the server; returning null
 * tells JEI the transfer is allowed.
 */
package net.solmetor.jewelcraft.compat.jei;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.solmetor.jewelcraft.init.JewelryMenus;
import net.solmetor.jewelcraft.menu.JewelerBenchMenu;
import net.solmetor.jewelcraft.network.JewelerBenchTransfer;
import net.solmetor.jewelcraft.network.JewelryNetwork;
import net.solmetor.jewelcraft.recipe.JewelerBenchRecipe;

final class JewelerBenchTransferHandler implements IRecipeTransferHandler<JewelerBenchMenu, JewelerBenchRecipe> {
    private final IRecipeTransferHandlerHelper helper;

    JewelerBenchTransferHandler(IRecipeTransferHandlerHelper helper) {
        this.helper = helper;
    }

    @Override
    public Class<? extends JewelerBenchMenu> getContainerClass() {
        return JewelerBenchMenu.class;
    }

    @Override
    public Optional<MenuType<JewelerBenchMenu>> getMenuType() {
        return Optional.of(JewelryMenus.JEWELER_BENCH.get());
    }

    @Override
    public RecipeType<JewelerBenchRecipe> getRecipeType() {
        return JewelcraftJeiPlugin.BENCH_RECIPES;
    }

    @Override
    public IRecipeTransferError transferRecipe(
            JewelerBenchMenu menu, JewelerBenchRecipe recipe, IRecipeSlotsView slots,
            Player player, boolean maxTransfer, boolean doTransfer) {
        // A menu that is not the player's current one, or is no longer valid, yields an internal
        // error rather than a message aimed at the player.
        if (player.containerMenu != menu || !menu.stillValid(player)) {
            return helper.createInternalError();
        }
        JewelerBenchMenu.TransferCheck check = menu.checkTransfer(recipe);
        // With both slots blocked, the role text becomes "ingot and gemstone" through the "%s and
        // %s" pattern and fills the "Clear the %s input slot first." message; otherwise only the
        // blocked role is named.
        if (check.blockedIngot() || check.blockedGem()) {
            MutableComponent roles = check.blockedIngot() && check.blockedGem()
                    ? Component.translatableWithFallback("jei.jewelcraft.transfer.roles_both", "%s and %s",
                            Component.translatable("screen.jewelcraft.ingot"),
                            Component.translatable("screen.jewelcraft.gemstone"))
                    : Component.translatable(check.blockedIngot()
                            ? "screen.jewelcraft.ingot" : "screen.jewelcraft.gemstone");
            return helper.createUserErrorWithTooltip(
                    Component.translatableWithFallback("jei.jewelcraft.transfer.clear",
                            "Clear the %s input slot first.", roles));
        }
        // Slots named by the category are collected so JEI can highlight them; if neither name is
        // found the list stays empty and a plain tooltip is used instead.
        if (check.missingIngots() > 0 || check.missingGems() > 0) {
            List<IRecipeSlotView> missing = new ArrayList<>();
            if (check.missingIngots() > 0) {
                slots.findSlotByName("ingot").ifPresent(missing::add);
            }
            if (check.missingGems() > 0) {
                slots.findSlotByName("gemstone").ifPresent(missing::add);
            }
            MutableComponent text = missingMessage(check.missingIngots(), check.missingGems());
            return missing.isEmpty()
                    ? helper.createUserErrorWithTooltip(text)
                    : helper.createUserErrorForMissingSlots(text, missing);
        }
        // JEI also calls this method with doTransfer false to test whether a transfer would work,
        // so the packet is sent only when it is true.
        if (doTransfer) {
            JewelryNetwork.CHANNEL.sendToServer(new JewelerBenchTransfer(menu.containerId, recipe.getId()));
        }
        return null;
    }

    /**
     * Only called when at least one count is positive, so when ingots is 0 the gem branch applies;
     * for example ingots 2 and gems 0 gives "Missing 2 ingot(s)."
     */
    private static MutableComponent missingMessage(int ingots, int gems) {
        if (ingots > 0 && gems > 0) {
            return Component.translatableWithFallback("jei.jewelcraft.transfer.missing_both",
                    "Missing %s ingot(s) and %s gemstone(s).", ingots, gems);
        }
        return ingots > 0
                ? Component.translatableWithFallback("jei.jewelcraft.transfer.missing_ingots", "Missing %s ingot(s).", ingots)
                : Component.translatableWithFallback("jei.jewelcraft.transfer.missing_gems", "Missing %s gemstone(s).", gems);
    }
}
