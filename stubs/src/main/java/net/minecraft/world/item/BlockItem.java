// Stand-in for the game's BlockItem.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    public Block getBlock() { return block; }

    public InteractionResult place(BlockPlaceContext context) {
        BlockState state = block.m_5573_(context);
        // Only replaceability is checked here; the game also checks collisions and keeps the item
        // in creative mode.
        if (state == null || !context.getLevel().m_8055_(context.getClickedPos()).m_247087_())
            return InteractionResult.FAIL;
        context.getLevel().m_46597_(context.getClickedPos(), state);
        context.getItemInHand().m_41774_(1);
        return InteractionResult.SUCCESS;
    }
}
