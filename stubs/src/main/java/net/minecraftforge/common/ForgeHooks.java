// Stand-in for Forge's ForgeHooks.
package net.minecraftforge.common;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public final class ForgeHooks {

    public static boolean isCorrectToolForDrops(BlockState state, Player player) {
        // Unlike Forge, posts no harvest-check event.
        return !state.m_60834_() || player.m_21120_(InteractionHand.MAIN_HAND).isCorrectToolForDrops(state);
    }
}
