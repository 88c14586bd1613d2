// Stand-in for the game's BlockPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext {
    private final Player player;
    private final InteractionHand hand;
    private final BlockHitResult hit;

    public BlockPlaceContext(Player player, InteractionHand hand, BlockHitResult hit) { this.player = player; this.hand = hand; this.hit = hit; }

    public Level getLevel() { return player.m_9236_(); }
    public ItemStack getItemInHand() { return player.m_21120_(hand); }

    /**
     * Always the neighbour on the hit face; the game uses the clicked block itself when that block
     * is replaceable.
     */
    public BlockPos getClickedPos() { return hit.getBlockPos().relative(hit.getDirection()); }
    public Direction m_8125_() { return player.getDirection(); }
    public Direction m_7820_() { return Direction.getNearest(player.getLookAngle()); }
}
