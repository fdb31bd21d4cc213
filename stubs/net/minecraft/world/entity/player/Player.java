// Stand-in for Minecraft 1.20.1, written from the mod's calls.
package net.minecraft.world.entity.player;

/** A player with the operator level that the server gives it (0: none, 4: owner). */
public class Player {
    public final int permissionLevel;

    public Player(int permissionLevel) { this.permissionLevel = permissionLevel; }

    public boolean m_20310_(int level) { return permissionLevel >= level; }
}
