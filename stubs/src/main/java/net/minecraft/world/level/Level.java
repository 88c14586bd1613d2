// Stand-in for the game's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Map<Integer, Integer> destroyProgress = new HashMap<>();
    protected Level(boolean clientSide) { this.f_46443_ = clientSide; }
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    @Override public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }

    /**
     * Takes no update flags and sends no neighbour or shape updates, unlike the game's setBlock;
     * only the old block's removal hook and the block entity are handled.
     */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        BlockState old = m_8055_(pos);
        if (old.equals(state))
            return false;
        blocks.put(pos, state);
        old.m_60734_().m_6810_(old, this, pos, state, false);
        BlockEntity blockEntity = blockEntities.get(pos);
        if (blockEntity != null)
            blockEntity.setBlockState(state);
        else if (state.m_60734_() instanceof EntityBlock entityBlock && (blockEntity = entityBlock.m_142194_(pos, state)) != null) {
            blockEntity.setLevel(this);
            blockEntities.put(pos, blockEntity);
        }
        return true;
    }

    public void removeBlockEntity(BlockPos pos) { blockEntities.remove(pos); }

    // One level serves both sides, so there is no client copy to update.
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) { }

    public void m_6801_(int breakerId, BlockPos pos, int progress) {
        // Kept per breaker id here, where the game's server level only sends the progress to
        // nearby players; values outside 0 to 9 clear it.
        if (progress >= 0 && progress < 10)
            destroyProgress.put(breakerId, progress);
        else
            destroyProgress.remove(breakerId);
    }

    public int getDestroyProgress(int breakerId) { return destroyProgress.getOrDefault(breakerId, -1); }

    public boolean m_46953_(BlockPos pos, boolean dropBlock, Entity entity) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_())
            return false;
        if (dropBlock) {
            LootParams.Builder params = new LootParams.Builder((ServerLevel) this).m_287286_(LootContextParams.f_81461_, state);
            for (ItemStack drop : state.m_287290_(params))
                Containers.m_18992_(this, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), drop);
        }
        // Always leaves air, where the game leaves the broken state's fluid; no break sound or
        // particles are sent either.
        return m_46597_(pos, Blocks.f_50016_.m_49966_());
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> predicate) {
        return entities.stream().filter(e -> e != except && e.getBoundingBox().intersects(box) && predicate.test(e)).toList();
    }

    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

    public void tick() {
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values()))
            if (blockEntities.get(blockEntity.getBlockPos()) == blockEntity)
                tickBlockEntity(blockEntity);
        for (Entity entity : List.copyOf(entities))
            entity.tick();
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T blockEntity) {
        BlockState state = blockEntity.m_58900_();
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntityTicker<T> ticker = entityBlock.m_142354_(this, state, (BlockEntityType<T>) blockEntity.getType());
            if (ticker != null)
                ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
        }
    }
}
