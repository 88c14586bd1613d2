// Stand-in for the game's ChestBlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity implements Container {
    /**
     * These items are never written to or read from a tag, while the game's chest saves them with
     * the block.
     */
    private final SimpleContainer items = new SimpleContainer(27);
    public ChestBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.CHEST, pos, state); }
    @Override public int m_6643_() { return items.m_6643_(); }
    @Override public boolean m_7983_() { return items.m_7983_(); }
    @Override public ItemStack m_8020_(int slot) { return items.m_8020_(slot); }
    @Override public ItemStack m_7407_(int slot, int count) { return items.m_7407_(slot, count); }
    @Override public ItemStack m_8016_(int slot) { return items.m_8016_(slot); }
    @Override public void m_6836_(int slot, ItemStack stack) { items.m_6836_(slot, stack); }
    @Override public boolean m_6542_(Player player) { return Container.m_272074_(this, player); }
    @Override public void m_6211_() { items.m_6211_(); }
}
