// Stand-in for Minecraft 1.20.1 (client), written from the mod's calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Checkbox extends AbstractButton {
    private boolean selected;

    public Checkbox(int x, int y, int width, int height, Component message, boolean selected) {
        super(x, y, width, height, message);
        this.selected = selected;
    }

    @Override
    public void m_5691_() { selected = !selected; }

    public boolean m_93840_() { return selected; }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Shows the state as text before the label, where the game draws a checkbox texture.
        String text = (selected ? "[x] " : "[ ] ") + message.getString();
        graphics.m_280488_(Minecraft.m_91087_().f_91062_, text, m_252754_(), m_252907_() + (height - 8) / 2, 0xE0E0E0);
    }
}
