/*
 * Defines a block that reuses DirectionalBlock's FACING property and owns a
 * MechanicalBreakerBlockEntity. Placement sets FACING from the placement context. Interaction
 * opens the entity as a menu only when f_46443_ is false. m_142354_ hands out the entity's static
 * tick method only for the registered breaker entity type, and m_6810_ calls the entity's
 * destroyed() before the superclass handling runs.
 */
package co.elberio.quickquarry.blocks;

import co.elberio.quickquarry.QuickQuarry;
import co.elberio.quickquarry.blockentities.MechanicalBreakerBlockEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import org.jetbrains.annotations.NotNull;

public class MechanicalBreakerBlock extends Block implements EntityBlock {

	/**
	 * Taken from DirectionalBlock rather than created here, so this block's states hold the same
	 * property object that class defines.
	 */
	public static final DirectionProperty FACING = DirectionalBlock.f_52588_;

	public MechanicalBreakerBlock() {
		super(Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60978_(3f));

		// The state passed to m_49959_ has FACING set to NORTH, so any state built from it without
		// a placement context faces north.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}

	@Override
	protected void m_7926_(@NotNull StateDefinition.Builder<Block, BlockState> builder) {
		// FACING has to be added here, or the m_61124_ calls in the constructor and m_5573_ would
		// name a property the state definition does not contain.
		builder.m_61104_(FACING);
	}

	@Nullable
	@Override
	public BlockState m_5573_(@NotNull BlockPlaceContext context) {
		// Facing comes straight from context.m_7820_(), unlike QuarryBlock, which applies
		// m_122424_ to a different context value.
		return this.m_49966_().m_61124_(FACING, context.m_7820_());
	}

	@Nullable
	@Override
	public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
		return new MechanicalBreakerBlockEntity(pos, state);
	}

	@Override
	public void m_6810_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState newState, boolean isMoving) {
		// The lookup and the destroyed() call come before super.m_6810_, so this step runs ahead
		// of whatever the superclass does; an entity of any other type, or none at all, is
		// skipped.
		BlockEntity blockEntity = level.m_7702_(pos);

		if (blockEntity instanceof MechanicalBreakerBlockEntity breaker) {
			breaker.destroyed();
		}

		super.m_6810_(state, level, pos, newState, isMoving);
	}

	@SuppressWarnings("deprecation")
	@Override
	public @NotNull InteractionResult m_6227_(@NotNull BlockState state, @NotNull Level world, @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand hand, @NotNull BlockHitResult hit) {
		// The menu is opened only when f_46443_ is false; SUCCESS is returned either way.
		if (!world.f_46443_) {
			BlockEntity blockEntity = world.m_7702_(pos);
			// The cast below relies on MechanicalBreakerBlockEntity implementing MenuProvider; if
			// it does not, that line throws ClassCastException.
			if (blockEntity instanceof MechanicalBreakerBlockEntity) {
				// This is one of a few ways to call a container menu provider
				if (player instanceof ServerPlayer) {
					// This will call the createMenu method in MechanicalBreakerBlockEntity
					player.m_5893_((MenuProvider) blockEntity);
				}

			}
		}

		return InteractionResult.SUCCESS;
	}

	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
		// Comparing against the registered type is what lets the method reference be returned for
		// T; any other type gets null, so no ticker is supplied for it.
		return type == QuickQuarry.MECHANICAL_BREAKER_BLOCK_ENTITY.get() ? MechanicalBreakerBlockEntity::tick : null;
	}
}
