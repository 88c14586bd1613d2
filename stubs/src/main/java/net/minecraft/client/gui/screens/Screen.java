// Stand-in for the game's Screen.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.network.chat.Component;

public abstract class Screen implements Renderable {
    protected final Component f_96539_;
    public final List<Renderable> f_169369_ = new ArrayList<>();
    private final List<AbstractWidget> children = new ArrayList<>();
    private AbstractWidget focused;
    protected Font f_96547_;
    public int width;
    public int height;
    protected Screen(Component title) { this.f_96539_ = title; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.f_96547_ = minecraft.font;
        this.width = width;
        this.height = height;
        m_7856_();
    }

    protected void m_7856_() { }

    protected void m_232761_() {
        f_169369_.clear();
        children.clear();
        setFocused(null);
        m_7856_();
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        f_169369_.add(widget);
        children.add(widget);
        return widget;
    }

    /**
     * A flat fill, where the game draws a gradient over a loaded world and a dirt texture
     * otherwise.
     */
    public void m_280273_(GuiGraphics guiGraphics) { guiGraphics.fill(0, 0, width, height, 0xC0101010); }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable renderable : f_169369_)
            renderable.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (AbstractWidget child : children) {
            if (child.mouseClicked(mouseX, mouseY, button)) {
                setFocused(child);
                return true;
            }
        }
        return false;
    }

    public boolean charTyped(char c, int modifiers) { return focused != null && focused.charTyped(c, modifiers); }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Keys reach only the focused widget; the game's Screen also closes on Escape and moves
        // focus with Tab.
        return focused != null && focused.keyPressed(keyCode, scanCode, modifiers);
    }

    public void setFocused(AbstractWidget widget) {
        if (focused != null)
            focused.setFocused(false);
        focused = widget;
        if (widget != null)
            widget.setFocused(true);
    }
}
