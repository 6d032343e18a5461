// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import static net.minecraft.world.entity.ai.attributes.Attributes.*;
import java.util.*;
import net.minecraft.stats.*;
import net.minecraft.tags.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.food.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.eventbus.api.Event.*;

public class Player extends LivingEntity {
	private final Inventory inventory = new Inventory(this);
	private final FoodData foodData = new FoodData();
	private final Abilities abilities = new Abilities();
	public final AbstractContainerMenu f_36095_;
	public AbstractContainerMenu f_36096_, containerMenu;
	public final Map<Stat<?>, Integer> stats = new HashMap<>();
	public boolean spectator;
	public int attackStrengthTicker;

	public Player(Level level, String name, UUID uuid) {
		super(EntityType.PLAYER, level);
		setUUID(uuid);
		attribute(f_22281_, 1);
		m_21051_(f_22279_).m_22100_(.1);
		attribute(f_22283_, f_22286_);
		attribute(ForgeMod.BLOCK_REACH);
		attribute(ForgeMod.ENTITY_REACH);
		// This inventory menu has no slots and quick-move gives empty, unlike the real
		// InventoryMenu with its crafting, armor and inventory slots.
		f_36095_ = f_36096_ = containerMenu = new AbstractContainerMenu(null, 0) {
			@Override public boolean m_6875_(Player p) { return true; }
			@Override public ItemStack m_7648_(Player p, int i) { return ItemStack.f_41583_; }
		};
	}
	public Inventory m_150109_() { return inventory; }
	public FoodData m_36324_() { return foodData; }
	public Abilities m_150110_() { return abilities; }
	@Override protected float eyeHeight() { return 1.62F; }
	@Override public boolean m_5833_() { return spectator; }
	@Override public boolean isInvulnerableTo(DamageSource s) { return super.isInvulnerableTo(s) || abilities.f_35934_ && !s.m_269533_(DamageTypeTags.f_268738_); }
	public void m_36246_(Stat<?> stat) { stats.merge(stat, 1, Integer::sum); }
	public void m_6915_() { f_36096_ = containerMenu = f_36095_; }

	@Override public ItemStack getItemBySlot(EquipmentSlot slot) {
		return switch (slot) { case MAINHAND -> inventory.m_36056_(); case OFFHAND -> inventory.f_35976_.get(0); default -> inventory.f_35975_.get(slot.ordinal() - 2); };
	}
	@Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		inventory.m_6836_(switch (slot) { case MAINHAND -> inventory.f_35977_; case OFFHAND -> 40; default -> 34 + slot.ordinal(); }, stack);
	}

	public float m_36403_(float partial) { return (float) Math.max(0, Math.min(1, (attackStrengthTicker + partial) / (20 / m_21133_(f_22283_)))); }
	public void attack(Entity t) {
		if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, t))) return;
		float s = m_36403_(.5F), d = (float) m_21133_(f_22281_) * (.2F + s * s * .8F);
		attackStrengthTicker = 0;
		// A critical hit needs only charge and fall distance, without the real checks for ground,
		// climbing, water, blindness, riding and sprinting.
		boolean crit = s > .9F && fallDistance > 0 && t instanceof LivingEntity;
		var e = new CriticalHitEvent(this, t, crit ? 1.5F : 1, crit);
		MinecraftForge.EVENT_BUS.post(e);
		if (e.getResult() == Result.ALLOW || crit && e.getResult() == Result.DEFAULT) d *= e.getDamageModifier();
		// Only base damage scaled by charge and crit is dealt, with no enchantment bonus,
		// knockback, sweep or durability loss.
		if (t instanceof LivingEntity l) l.m_6469_(new DamageSource(DamageTypes.PLAYER_ATTACK, this), d);
	}

	public ItemEntity m_36176_(ItemStack stack, boolean thrower) {
		if (stack.m_41619_()) return null;
		// The item is spawned with no velocity, while the real drop launches it along the look
		// direction.
		var item = new ItemEntity(level, x, m_20188_() - .3, z, stack);
		item.setPickUpDelay(40);
		if (thrower) item.setThrower(m_20148_());
		level.addFreshEntity(item);
		return item;
	}
	@Override public void tick() { attackStrengthTicker++; super.tick(); }
}
