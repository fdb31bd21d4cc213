// Stand-in for Minecraft 1.20.1 (client), written from the mod's calls.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

/** A text box: a click focuses it; typing appends, Backspace removes the last character. */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private boolean editable = true;
    private Predicate<String> filter = s -> true;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94144_(String text) {
        if (filter.test(text)) change(text.length() > maxLength ? text.substring(0, maxLength) : text);
    }

    private void change(String text) {
        value = text;
        if (responder != null) responder.accept(text);
    }

    public String m_94155_() { return value; }

    public void m_94151_(Consumer<String> responder) { this.responder = responder; }

    public void m_94153_(Predicate<String> filter) { this.filter = filter; }

    public void m_94186_(boolean editable) { this.editable = editable; }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) change(value.substring(0, maxLength));
    }

    @Override
    protected void onClick(double mouseX, double mouseY) { m_93692_(true); }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        if (!m_93696_() || !editable) return false;
        String text = value + codePoint;
        if (text.length() <= maxLength && filter.test(text)) change(text);
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Only Backspace is handled; the game's box also takes arrows, Delete, Home, End and copy
        // and paste, editing at a cursor.
        if (!m_93696_() || !editable || keyCode != GLFW.GLFW_KEY_BACKSPACE) return false;
        if (!value.isEmpty()) {
            String text = value.substring(0, value.length() - 1);
            if (filter.test(text)) change(text);
        }
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Draws the whole value with no border or cursor, where the game draws only the part that
        // fits the box's width.
        graphics.m_280488_(font, value, m_252754_() + 4, m_252907_() + (height - 8) / 2, editable ? 0xE0E0E0 : 0x707070);
    }
}
