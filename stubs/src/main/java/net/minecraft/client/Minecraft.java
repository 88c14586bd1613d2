// Stand-in for the game's Minecraft.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /**
     * Screens always open at a fixed 427 by 240, not the window's size.
     */
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;
    public ServerPlayer player;
    public Screen screen;
    public final Font font = new Font();
    public static Minecraft getInstance() { return INSTANCE; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null)
            screen.init(this, WIDTH, HEIGHT);
    }
}
