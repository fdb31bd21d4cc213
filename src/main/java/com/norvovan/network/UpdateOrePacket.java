/*
 * A request from a client to the server that changes one ore's weight and dimension. The server
 * applies it through OreManager.updateOre and then sends the full configuration to all clients.
 * The deepslate flag and the order are not carried here.
 */
package com.norvovan.network;

import com.norvovan.core.OreManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class UpdateOrePacket {
    private final String oreId;
    private final int weight;
    private final String dimensionId;

    public UpdateOrePacket(String oreId, int weight, String dimensionId) {
        this.oreId = oreId;
        this.weight = weight;
        this.dimensionId = dimensionId;
    }

    /**
     * Wire layout: id string, int weight, dimension string. decode relies on left-to-right
     * argument evaluation to read them back in this same order, so the two strings must not swap
     * places.
     */
    public static void encode(UpdateOrePacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.oreId);
        buf.writeInt(msg.weight);
        buf.m_130070_(msg.dimensionId);
    }

    public static UpdateOrePacket decode(FriendlyByteBuf buf) {
        return new UpdateOrePacket(buf.m_130136_(32767), buf.readInt(), buf.m_130136_(32767));
    }

    public static void handle(UpdateOrePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // 权限检查：只有 OP 可以改配置
            if (player != null && !player.m_20310_(2)) return;

            // If m_135820_ returns null for the id, the whole request is ignored and no sync goes
            // out.
            ResourceLocation id = ResourceLocation.m_135820_(msg.oreId);
            if (id != null) {
                OreManager.updateOre(id, msg.weight, msg.dimensionId);
                // Every client gets the new snapshot, including the sender. That is how the
                // sender's own OreConfigScreen shows the change.
                PacketHandler.INSTANCE.send(PacketDistributor.ALL.noArg(), new SyncConfigPacket());
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
