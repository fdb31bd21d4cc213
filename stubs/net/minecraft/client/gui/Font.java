// Stand-in for Minecraft 1.20.1 (client), written from the mod's calls.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

/** A font whose every character is 6 pixels wide. */
public class Font {
    public int m_92895_(String text) { return text.length() * 6; }

    public FormattedText m_92854_(FormattedText text, int width) {
        String s = text.getString();
        return FormattedText.m_130775_(s.substring(0, Math.min(s.length(), width / 6)));
    }
}
