// Stand-in for Minecraft 1.20.1, written from the mod's calls.
package net.minecraft.network.chat;

/** A piece of text; as in the game, its text comes only through getString(). */
public interface FormattedText {
    String getString();

    static FormattedText m_130775_(String text) {
        return new FormattedText() {
            @Override
            public String getString() { return text; }
        };
    }
}
