// Stand-in for the game's EditBox.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    public static final int KEY_BACKSPACE = 259;
    private final Font font;
    private String value = "";
    private Consumer<String> responder;
    private int textColor = 0xE0E0E0;
    private boolean focused;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94144_(String value) {
        this.value = value;
        if (responder != null)
            responder.accept(value);
    }

    public String getValue() { return value; }
    public void m_94151_(Consumer<String> responder) { this.responder = responder; }
    public void m_94202_(int color) { textColor = color; }
    @Override public void setFocused(boolean focused) { this.focused = focused; }

    @Override
    public boolean charTyped(char c, int modifiers) {
        if (!focused || !f_93623_ || Character.isISOControl(c))
            return false;
        // Appends at the end with no cursor or length limit, unlike the game's EditBox, which
        // inserts at the cursor and caps text at 32 characters by default.
        m_94144_(value + c);
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!focused || !f_93623_ || keyCode != KEY_BACKSPACE || value.isEmpty())
            return false;
        m_94144_(value.substring(0, value.length() - 1));
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.m_280056_(font, value, x + 4, y + (height - 8) / 2, textColor, true);
    }
}
