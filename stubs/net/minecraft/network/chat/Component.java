// Stand-in for Minecraft 1.20.1, written from the mod's calls.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

/** Literal or translatable text; translations come from the loaded mods' en_us.json, else the key. */
public class Component implements FormattedText {
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String text;
    private final Object[] args;
    private final boolean translatable;

    private Component(String text, Object[] args, boolean translatable) {
        this.text = text;
        this.args = args;
        this.translatable = translatable;
    }

    public static Component m_237113_(String text) { return new Component(text, new Object[0], false); }

    public static Component m_237115_(String key) { return new Component(key, new Object[0], true); }

    public static Component m_237110_(String key, Object... args) { return new Component(key, args, true); }

    @Override
    public String getString() {
        if (!translatable) return text;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof FormattedText t ? t.getString() : args[i];
        }
        // String.format takes any Java conversion and throws on a bad one, where the game takes
        // only %s and %1$s and shows the raw text on error.
        return String.format(LANGUAGE.getOrDefault(text, text), shown);
    }
}
