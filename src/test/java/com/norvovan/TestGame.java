package com.norvovan;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import host.GameHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.lwjgl.glfw.GLFW;

/** Starts the game once for a test class (each runs in its own JVM) and reads what it shows. */
final class TestGame {
    static final Path CONFIG = Path.of("config/oregenerator_ores.json");

    private TestGame() {
    }

    /** A fresh game: no config file, the vanilla ores and these blocks in forge:ores, the player logged in. */
    static void start(int permissionLevel, String... taggedOres) throws Exception {
        // Without a file, the first server start scans forge:ores afresh.
        Files.deleteIfExists(CONFIG);
        GameHost.boot();
        // Tagged after boot and before the server starts, so the scan sees them.
        for (String ore : taggedOres) GameHost.tag(ore);
        GameHost.startServer();
        GameHost.login(permissionLevel);
    }

    static JsonObject config() throws Exception {
        return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
    }

    static JsonObject ore(String id) throws Exception {
        return config().getAsJsonObject("ores").getAsJsonObject(id);
    }

    /** Closes any open screen, then presses O. */
    static List<String> openScreen() {
        // Escape first, because with a screen open the O key would go to that screen.
        if (!GameHost.screen().isEmpty()) GameHost.key(GLFW.GLFW_KEY_ESCAPE);
        GameHost.key(GLFW.GLFW_KEY_O);
        return GameHost.screen();
    }

    /** Types into the config screen's search field (clearing it first); returns the ore rows shown. */
    static List<String> search(String text) {
        GameHost.click(220, 45);
        // Forty backspaces clear any text of up to 40 characters.
        for (int i = 0; i < 40; i++) GameHost.key(GLFW.GLFW_KEY_BACKSPACE);
        GameHost.type(text);
        return oreRows();
    }

    static List<String> oreRows() {
        List<String> lines = GameHost.screen();
        // The ore rows are everything after the "Ores" header.
        return lines.subList(lines.indexOf("Ores") + 1, lines.size());
    }
}
