/*
 * Defines the quarry block: a block using HorizontalDirectionalBlock's FACING that owns a
 * QuarryBlockEntity and carries four public int limits set through chained with* calls. Placement
 * stores FACING from the context. When f_46443_ is false, interaction opens a screen through
 * Forge's NetworkHooks and writes the block position into the extra-data buffer. QuickQuarryMenu's
 * FriendlyByteBuf constructor reads that position back to find the entity. m_142354_ returns
 * QuarryBlockEntity::tick only for the registered quarry entity type.
 */
package co.elberio.quickquarry.blocks;

import co.elberio.quickquarry.QuickQuarry;
import co.elberio.quickquarry.blockentities.QuarryBlockEntity;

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
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;
import org.jetbrains.annotations.NotNull;

public class QuarryBlock extends Block implements EntityBlock {

	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

	/**
	 * These limits are fields of the block object, so every placement sharing this block instance
	 * sees the same values; maxDepth defaults to 64 and the other three to 1.
	 */
	public int maxDepth = 64;
	public int maxHeight = 1;
	public int maxWidth = 1;
	public int maxHarvestLevel = 1;

	public QuarryBlock() {
		super(Properties.m_284310_().m_60918_(SoundType.f_56742_).m_284180_(MapColor.f_283947_).m_60978_(1.5f));

		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}

	/**
	 * Each with* setter mutates this instance and returns it so calls chain; for example, new
	 * QuarryBlock().withMaxWidth(3).withMaxDepth(32) leaves maxHeight and maxHarvestLevel at 1.
	 */
	public QuarryBlock withMaxHeight(int height) {
		maxHeight = height;
		return this;
	}

	public QuarryBlock withMaxWidth(int width) {
		maxWidth = width;
		return this;
	}

	public QuarryBlock withMaxDepth(int depth) {
		maxDepth = depth;
		return this;
	}

	public QuarryBlock withMaxHarvestLevel(int harvestLevel) {
		maxHarvestLevel = harvestLevel;
		return this;
	}

	@Override
	protected void m_7926_(@NotNull StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FACING);
	}

	@Nullable
	@Override
	public BlockState m_5573_(@NotNull BlockPlaceContext context) {
		// Facing is m_122424_ applied to context.m_8125_(), not the context value itself.
		return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
	}

	@Nullable
	@Override
	public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
		return new QuarryBlockEntity(pos, state);
	}

	@Nullable
	@Override
	public MenuProvider m_7246_(@NotNull BlockState state, @NotNull Level world, @NotNull BlockPos pos) {
		// Returns null when the entity at pos is missing or does not implement MenuProvider; the
		// instanceof check covers both cases.
		var blockEntity = world.m_7702_(pos);
		return blockEntity instanceof MenuProvider ? (MenuProvider) blockEntity : null;
	}

	@SuppressWarnings("deprecation")
	@Override
	public @NotNull InteractionResult m_6227_(@NotNull BlockState state, @NotNull Level world, @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand ih, @NotNull BlockHitResult result) {
		// Acts only when f_46443_ is false; SUCCESS is returned either way.
		if (!world.f_46443_) {
			BlockEntity blockEntity = world.m_7702_(pos);
			// Unlike MechanicalBreakerBlock, the provider handed to openScreen is
			// state.m_60750_(world, pos), not the entity cast directly.
			if (blockEntity instanceof QuarryBlockEntity) {
				// This is one of a few ways to call a container menu provider

				if (player instanceof ServerPlayer)
					NetworkHooks.openScreen((ServerPlayer) player, state.m_60750_(world, pos), buf -> {
						// The position written here is what QuickQuarryMenu's FriendlyByteBuf
						// constructor reads back to look up the QuarryBlockEntity, so the two
						// sides must write and read the same value in the same order.
						buf.m_130064_(pos);
					});
			}
		}

		return InteractionResult.SUCCESS;
	}

	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
		// Only the registered quarry entity type gets a ticker; every other type gets null.
		return type == QuickQuarry.QUARRY_BLOCK_ENTITY.get() ? QuarryBlockEntity::tick : null;
	}
}
