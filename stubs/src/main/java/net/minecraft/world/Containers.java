// Stand-in for the game's Containers.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Containers {

    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        // One entity, centred, unmoving; the game scatters the stack in random small piles.
        level.addFreshEntity(new ItemEntity(level, Math.floor(x) + 0.5, Math.floor(y) + 0.5, Math.floor(z) + 0.5, stack));
    }

    public static void m_19010_(Level level, BlockPos pos, NonNullList<ItemStack> stacks) {
        for (ItemStack stack : stacks)
            if (!stack.m_41619_())
                m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), stack);
    }
}
