// Stand-in for the game's Container.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

public interface Container {
    int m_6643_();
    boolean m_7983_();
    ItemStack m_8020_(int slot);
    ItemStack m_7407_(int slot, int count);
    ItemStack m_8016_(int slot);
    void m_6836_(int slot, ItemStack stack);
    void m_6596_();
    boolean m_6542_(Player player);
    void m_6211_();

    default boolean m_7013_(int slot, ItemStack stack) {
        return true;
    }

    default boolean m_271862_(Container target, int slot, ItemStack stack) {
        return true;
    }

    static boolean m_272074_(BlockEntity blockEntity, Player player) {
        return blockEntity.getLevel() != null && blockEntity.getLevel().m_7702_(blockEntity.getBlockPos()) == blockEntity
                && player.distanceToSqr(Vec3.m_82512_(blockEntity.getBlockPos())) <= 64;
    }
}
