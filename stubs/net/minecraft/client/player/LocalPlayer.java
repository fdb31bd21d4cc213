// Stand-in for Minecraft 1.20.1, written from the mod's calls.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(int permissionLevel) { super(permissionLevel); }
}
