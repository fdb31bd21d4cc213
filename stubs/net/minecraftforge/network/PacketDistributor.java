// Stand-in for Forge 47, written from the mod's calls.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> player) { return new PacketTarget((ServerPlayer) player.get()); }

    public PacketTarget noArg() { return new PacketTarget(null); }

    /** To one player, or (player null) to every player logged in. */
    public record PacketTarget(ServerPlayer player) {}
}
