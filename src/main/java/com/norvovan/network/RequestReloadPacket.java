/*
 * An empty request from a client that makes the server run OreManager.reloadNewOresOnly. The
 * server then pushes the full configuration to every client.
 */
package com.norvovan.network;

import com.norvovan.core.OreManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class RequestReloadPacket {
    /**
     * There is no payload: encode writes nothing and decode reads nothing, so only the packet's id
     * travels.
     */
    public static void encode(RequestReloadPacket msg, FriendlyByteBuf buf) {}
    public static RequestReloadPacket decode(FriendlyByteBuf buf) { return new RequestReloadPacket(); }

    public static void handle(RequestReloadPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null && !player.m_20310_(2)) return;

            // 扫描新矿加入 + 同步给客户端
            OreManager.reloadNewOresOnly();
            // The SyncConfigPacket is built after the reload, so its no-arg constructor captures
            // the updated ore list.
            PacketHandler.INSTANCE.send(PacketDistributor.ALL.noArg(), new SyncConfigPacket());
        });
        ctx.get().setPacketHandled(true);
    }
}
