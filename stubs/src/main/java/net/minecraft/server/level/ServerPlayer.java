// Stand-in for the game's ServerPlayer.
package net.minecraft.server.level;

import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    private int containerCounter;
    public ServerPlayer(ServerLevel level, GameProfile profile) { super(level, profile); }
    @Override public OptionalInt m_5893_(MenuProvider provider) { return openMenu(provider, null); }

    public OptionalInt openMenu(MenuProvider provider, FriendlyByteBuf extraData) {
        if (provider == null)
            return OptionalInt.empty();
        // Unlike the game, any open menu is left unclosed.
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, getInventory(), this);
        if (menu == null)
            return OptionalInt.empty();
        f_36096_ = menu;
        MenuScreens.create(menu.getType(), Minecraft.getInstance(), containerCounter, provider.m_5446_(), extraData);
        return OptionalInt.of(containerCounter);
    }

    @Override
    public void tick() {
        if (f_36096_ != null && !f_36096_.m_6875_(this))
            f_36096_ = null;
    }
}
