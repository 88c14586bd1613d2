// Stand-in for the game's Button.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    private Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    @Override protected void onClick(double mouseX, double mouseY) { onPress.m_93750_(this); }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Draws only the label, left-aligned at an offset of 4 and 6; the game's Button also draws
        // its background and centres the label.
        guiGraphics.m_280614_(Minecraft.getInstance().font, message, x + 4, y + 6, f_93623_ ? 0xFFFFFF : 0xA0A0A0, true);
    }

    public interface OnPress {
        void m_93750_(Button button);
    }

    public static class Builder {
        private final Button button;

        public Builder(Component message, OnPress onPress) { button = new Button(0, 0, 150, 20, message, onPress); }
        public Builder m_252794_(int x, int y) { button.x = x; button.y = y; return this; }
        public Builder m_253046_(int width, int height) { button.width = width; button.height = height; return this; }
        public Button m_253136_() { return button; }
    }
}
