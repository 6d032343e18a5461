package net.solmetor.jewelcraft.menu;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Output slot of the bench. Nothing can be placed in it; taking is handled by JewelerBenchMenu's
 * click handling, which crafts and pays the cost.
 */
public final class JewelerBenchResultSlot extends Slot {
    public JewelerBenchResultSlot(Container container, int x, int y) {
        // Always container index 0, so the bench's result container must keep its output at slot
        // 0.
        super(container, 0, x, y);
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        return false;
    }
}
