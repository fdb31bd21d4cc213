/*
 * A request from a client to the server that sets the global ore generation probability in
 * OreManager. The server then sends the whole configuration to every client.
 */
package com.norvovan.network;

import com.norvovan.core.OreManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class UpdateProbabilityPacket {
    private final float probability;

    public UpdateProbabilityPacket(float probability) {
        this.probability = probability;
    }

    public static void encode(UpdateProbabilityPacket msg, FriendlyByteBuf buf) {
        // One float is the whole payload. handle passes it unchanged to setOreGenProbability.
        buf.writeFloat(msg.probability);
    }

    public static UpdateProbabilityPacket decode(FriendlyByteBuf buf) {
        return new UpdateProbabilityPacket(buf.readFloat());
    }

    public static void handle(UpdateProbabilityPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // A sender for whom m_20310_(2) is false is ignored, so neither the probability nor
            // any client changes.
            if (player != null && !player.m_20310_(2)) return;

            OreManager.setOreGenProbability(msg.probability);
            // Clients receive the value inside SyncConfigPacket, where ClientConfigCache.update
            // stores it in oreGenProbability.
            PacketHandler.INSTANCE.send(PacketDistributor.ALL.noArg(), new SyncConfigPacket());
        });
        ctx.get().setPacketHandled(true);
    }
}
