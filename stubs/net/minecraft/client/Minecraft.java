// Stand-in for Minecraft 1.20.1 (client), written from the mod's calls.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;

/** The client of a single-player game, with its integrated server's side of the local player. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font f_91062_ = new Font();
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public ClientPacketListener connection;
    /** The local player as the integrated server knows it; null until it logs in. */
    public ServerPlayer serverPlayer;
    /** Work queued by the client's packet handlers; the game runs it each frame, before input and drawing. */
    public final Queue<Runnable> tasks = new ArrayDeque<>();

    public static Minecraft m_91087_() { return INSTANCE; }

    public ClientPacketListener m_91403_() { return connection; }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        // The game sizes a screen to the window's scaled size; this stub always uses 427 by 240.
        if (screen != null) screen.init(427, 240);
    }
}
