// Stand-in for Minecraft 1.20.1 (client), written from the mod's calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A widget; an inactive one is never under the mouse and takes no click. It draws its label centred. */
public abstract class AbstractWidget {
    public boolean f_93623_ = true;
    protected final int width;
    protected final int height;
    protected final Component message;
    private int x;
    private int y;
    private boolean focused;
    private Tooltip tooltip;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int m_252754_() { return x; }

    public int m_252907_() { return y; }

    public void m_253211_(int y) { this.y = y; }

    public void m_257544_(Tooltip tooltip) { this.tooltip = tooltip; }

    public void m_93692_(boolean focused) { this.focused = focused; }

    public boolean m_93696_() { return focused; }

    public boolean m_5953_(double mouseX, double mouseY) {
        return f_93623_ && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /**
     * Unlike Minecraft, no visible flag is checked and no click sound is played before onClick.
     */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button != 0 || !m_5953_(mouseX, mouseY)) return false;
        onClick(mouseX, mouseY);
        return true;
    }

    protected void onClick(double mouseX, double mouseY) {
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) { return false; }

    public boolean m_5534_(char codePoint, int modifiers) { return false; }

    public boolean m_6050_(double mouseX, double mouseY, double delta) { return false; }

    /**
     * Draws only the centred label, and the stored tooltip is never shown, where Minecraft also
     * draws the widget's background.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        String text = message.getString();
        int textX = x + (width - Minecraft.m_91087_().f_91062_.m_92895_(text)) / 2;
        graphics.m_280488_(Minecraft.m_91087_().f_91062_, text, textX, y + (height - 8) / 2, 0xFFFFFF);
    }
}
