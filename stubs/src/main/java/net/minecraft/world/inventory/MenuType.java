// Stand-in for the game's MenuType.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
    private final MenuSupplier<T> constructor;
    /**
     * The feature flags are dropped here; the game's type keeps them.
     */
    public MenuType(MenuSupplier<T> constructor, FeatureFlags requiredFeatures) { this.constructor = constructor; }

    public T create(int containerId, Inventory inventory, FriendlyByteBuf extraData) {
        return extraData != null && constructor instanceof IContainerFactory<T> factory
                ? factory.create(containerId, inventory, extraData) : constructor.m_39994_(containerId, inventory);
    }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T m_39994_(int containerId, Inventory inventory);
    }
}
