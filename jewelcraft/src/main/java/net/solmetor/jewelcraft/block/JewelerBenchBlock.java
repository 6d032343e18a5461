/*
 * A horizontally facing block that opens the jeweler bench menu. When placed, it turns so that its
 * front faces the player. Rotation and mirroring remap the stored facing, so transformed
 * structures keep it consistent. Using it on the server opens a JewelerBenchMenu bound to this
 * level and position. The client only reports success.
 */
package net.solmetor.jewelcraft.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;
import net.solmetor.jewelcraft.menu.JewelerBenchMenu;

public final class JewelerBenchBlock extends HorizontalDirectionalBlock {
	public JewelerBenchBlock() {
		// Copies the properties of an existing vanilla block and disables occlusion, so the bench
		// does not hide the faces of adjacent blocks.
		super(Properties.m_60926_(Blocks.f_50091_).m_60955_());
		// The default state faces north; this only works because the state definition override
		// below declares the facing property.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// Without this declaration, any attempt to set the facing property on a state would throw,
		// because the state would not contain it.
		builder.m_61104_(f_54117_);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// The player's horizontal look direction is reversed, so a player looking south places a
		// bench whose front faces north, toward them.
		return this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rotation) {
		return state.m_61124_(f_54117_, rotation.m_55954_(state.m_61143_(f_54117_)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirror) {
		// Mirroring is converted into a rotation derived from the current facing: a mirror along
		// the facing axis gives a half turn, and a mirror across it leaves the facing unchanged.
		return state.m_60717_(mirror.m_54846_(state.m_61143_(f_54117_)));
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		if (player instanceof ServerPlayer server) {
			// Only the server opens the menu. NetworkHooks sends the open packet, and the client
			// builds its own menu from it. The level access ties the menu to this bench's
			// position.
			NetworkHooks.openScreen(server, new SimpleMenuProvider(
					(id, inventory, ignored) -> new JewelerBenchMenu(id, inventory, ContainerLevelAccess.m_39289_(level, pos)),
					Component.m_237115_("block.jewelcraft.jeweler_bench")));
		}

		// Returns success on the client, where the hand swings, and consume on the server, so the
		// interaction stops here on both sides.
		return InteractionResult.m_19078_(level.m_5776_());
	}
}
