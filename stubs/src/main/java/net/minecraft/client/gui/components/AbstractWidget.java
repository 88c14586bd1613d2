// Stand-in for the game's AbstractWidget.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable {
    public boolean f_93623_ = true;
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    protected final Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public Component getMessage() { return message; }
    /**
     * Ignores f_93623_, while the game's isMouseOver is false for an inactive or hidden widget.
     */
    public boolean isMouseOver(double mouseX, double mouseY) { return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height; }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!f_93623_ || button != 0 || !isMouseOver(mouseX, mouseY))
            return false;
        onClick(mouseX, mouseY);
        return true;
    }

    protected void onClick(double mouseX, double mouseY) { }
    public boolean charTyped(char c, int modifiers) { return false; }
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) { return false; }
    public void setFocused(boolean focused) { }
}
