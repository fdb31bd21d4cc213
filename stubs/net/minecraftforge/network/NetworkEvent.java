// Stand-in for Forge 47, written from the mod's calls.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    /** What a handler knows of a message: who sent it (null when the server sent it). */
    public static class Context {
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(ServerPlayer sender) { this.sender = sender; }

        /** On the client (no sender) the work waits for the game's next frame; on the server it runs now. */
        public void enqueueWork(Runnable work) {
            // The game also queues server work, for the server thread.
            if (sender == null) Minecraft.m_91087_().tasks.add(work);
            else work.run();
        }

        public ServerPlayer getSender() { return sender; }

        public void setPacketHandled(boolean packetHandled) { this.packetHandled = packetHandled; }
    }
}
