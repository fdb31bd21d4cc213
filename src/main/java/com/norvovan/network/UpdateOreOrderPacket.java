/*
 * A request from a client to the server that sets the order value of one ore, named by its id
 * string. On success the server updates OreManager and sends a fresh SyncConfigPacket to every
 * client.
 */
package com.norvovan.network;

import com.norvovan.core.OreManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class UpdateOreOrderPacket {
    private final String oreId;
    private final int order;

    public UpdateOreOrderPacket(String oreId, int order) {
        this.oreId = oreId;
        this.order = order;
    }

    /**
     * On the wire the id string comes first, then the int. decode reads them back in that order
     * through left-to-right argument evaluation.
     */
    public static void encode(UpdateOreOrderPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.oreId);
        buf.writeInt(msg.order);
    }

    public static UpdateOreOrderPacket decode(FriendlyByteBuf buf) {
        return new UpdateOreOrderPacket(buf.m_130136_(32767), buf.readInt());
    }

    public static void handle(UpdateOreOrderPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // A sender for whom m_20310_(2) is false is dropped without reply, and nothing
            // changes.
            if (player != null && !player.m_20310_(2)) return;

            // If m_135820_ gives null for the id string, neither the order nor any client is
            // updated.
            ResourceLocation id = ResourceLocation.m_135820_(msg.oreId);
            if (id != null) {
                OreManager.updateOreOrder(id, msg.order);
                // Sent after updateOreOrder, so the snapshot already holds the new order.
                PacketHandler.INSTANCE.send(PacketDistributor.ALL.noArg(), new SyncConfigPacket());
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
