// Stand-in for the game's GuiGraphics.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public record Drawn(String what, int x, int y, int color) {
    }

    /**
     * Draws are recorded here, not rendered.
     */
    public final List<Drawn> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();
    public PoseStack m_280168_() { return pose; }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        String path = "assets/" + texture.namespace() + "/" + texture.path();
        // A missing texture throws here, where the game draws a placeholder.
        if (GuiGraphics.class.getClassLoader().getResource(path) == null)
            throw new IllegalStateException("Missing texture " + path);
        drawn.add(new Drawn(texture.toString(), pose.x(x), pose.y(y), 0));
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) { drawn.add(new Drawn("fill", pose.x(minX), pose.y(minY), color)); }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        if (text == null)
            return 0;
        drawn.add(new Drawn(text, pose.x(x), pose.y(y), color));
        return x + font.width(text);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return m_280056_(font, text.getString(), x, y, color, dropShadow);
    }
}
