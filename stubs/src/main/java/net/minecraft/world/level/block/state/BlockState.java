// Stand-in for the game's BlockState.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.loot.LootParams;

public record BlockState(Block m_60734_, Map<DirectionProperty, Direction> values) {
    public BlockState m_61124_(DirectionProperty property, Direction value) {
        if (!values.containsKey(property))
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + m_60734_);
        if (!property.getPossibleValues().contains(value))
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + m_60734_ + ", it is not an allowed value");
        Map<DirectionProperty, Direction> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        // Each call builds a new record, so equal states match only with equals and not with ==,
        // as the game's shared states do.
        return new BlockState(m_60734_, changed);
    }

    /**
     * A property the state lacks gives null here, whereas the game throws
     * IllegalArgumentException.
     */
    public Direction m_61143_(DirectionProperty property) { return values.get(property); }

    public boolean m_60795_() { return m_60734_ == Blocks.f_50016_; }
    public float m_60800_(LevelAccessor level, BlockPos pos) { return m_60734_.properties().destroyTime; }
    public boolean m_60834_() { return m_60734_.properties().requiresCorrectToolForDrops; }
    public boolean m_247087_() { return m_60734_.properties().replaceable; }
    public Stream<TagKey<Block>> m_204343_() { return m_60734_.properties().tags.stream(); }
    public FluidState m_60819_() { return m_60734_.getFluidState(this); }
    public MenuProvider m_60750_(Level level, BlockPos pos) { return m_60734_.m_7246_(this, level, pos); }
    public List<ItemStack> m_287290_(LootParams.Builder params) { return m_60734_.getDrops(this, params); }
    @Override public String toString() { return m_60734_ + (values.isEmpty() ? "" : values.toString()); }
}
