// Stand-in for the game's BlockEntityType.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    public static final BlockEntityType<ChestBlockEntity> CHEST = Builder.m_155273_(ChestBlockEntity::new, Blocks.CHEST).m_58966_(null);
    private final Set<Block> validBlocks;
    private BlockEntityType(Set<Block> validBlocks) { this.validBlocks = validBlocks; }
    public boolean isValid(BlockState state) { return validBlocks.contains(state.m_60734_()); }

    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }

    public static class Builder<T extends BlockEntity> {
        private final Set<Block> validBlocks;
        private Builder(Set<Block> validBlocks) { this.validBlocks = validBlocks; }

        /**
         * The factory is dropped, so a type built here cannot create its block entity, unlike the
         * game's type, which keeps the factory for that.
         */
        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... validBlocks) {
            return new Builder<>(Set.of(validBlocks));
        }

        public BlockEntityType<T> m_58966_(Object dataType) { return new BlockEntityType<>(validBlocks); }
    }
}
