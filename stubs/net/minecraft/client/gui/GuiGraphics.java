// Stand-in for Minecraft 1.20.1 (client), written from the mod's calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;

/** Records the text drawn on it (fills show no text); text outside the scissor area is clipped. */
public class GuiGraphics {
    private record Text(int x, int y, String text) {}

    private final List<Text> texts = new ArrayList<>();
    private int[] scissor;

    public void m_280430_(Font font, Component text, int x, int y, int color) {
        m_280488_(font, text.getString(), x, y, color);
    }

    public void m_280488_(Font font, String text, int x, int y, int color) {
        if (!text.isEmpty() && (scissor == null || x >= scissor[0] && y >= scissor[1] && x < scissor[2] && y < scissor[3])) {
            texts.add(new Text(x, y, text));
        }
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }

    public void m_280557_(Font font, Component text, int x, int y) {
        texts.add(new Text(x, y, text.getString()));
    }

    public void m_280588_(int x1, int y1, int x2, int y2) { scissor = new int[] {x1, y1, x2, y2}; }

    public void m_280618_() { scissor = null; }

    /** The text drawn, a line for each row of text (within a font's height), top to bottom, left to right. */
    public List<String> lines() {
        texts.sort(Comparator.comparingInt(Text::y));
        List<String> lines = new ArrayList<>();
        List<Text> row = new ArrayList<>();
        for (int i = 0; i <= texts.size(); i++) {
            if (!row.isEmpty() && (i == texts.size() || texts.get(i).y() - row.get(0).y() >= 9)) {
                lines.add(row.stream().sorted(Comparator.comparingInt(Text::x)).map(Text::text).collect(Collectors.joining("  ")));
                row.clear();
            }
            if (i < texts.size()) row.add(texts.get(i));
        }
        return lines;
    }
}
