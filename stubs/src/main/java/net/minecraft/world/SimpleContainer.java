// Stand-in for the game's SimpleContainer.
package net.minecraft.world;

import java.util.Collections;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final NonNullList<ItemStack> items;
    public SimpleContainer(int size) { items = NonNullList.m_122780_(size, ItemStack.f_41583_); }
    @Override public int m_6643_() { return items.size(); }
    @Override public boolean m_7983_() { return items.stream().allMatch(ItemStack::m_41619_); }
    @Override public ItemStack m_8020_(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_; }
    @Override public ItemStack m_7407_(int slot, int count) { return m_8020_(slot).m_41620_(count); }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack stack = m_8020_(slot);
        m_6836_(slot, ItemStack.f_41583_);
        return stack;
    }

    /**
     * Stores any count, where the game cuts a stack above 64 down to 64.
     */
    @Override public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); }

    @Override public void m_6596_() { } // nothing listens for changes
    @Override public boolean m_6542_(Player player) { return true; }
    @Override public void m_6211_() { Collections.fill(items, ItemStack.f_41583_); }
}
