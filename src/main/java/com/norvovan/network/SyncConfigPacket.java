/*
 * A snapshot of the whole ore configuration, sent from the server to clients. The no-arg
 * constructor copies every OreEntry from OreManager into four maps keyed by ore id string, plus
 * the global probability. encode writes these and decode rebuilds them. handle passes them to
 * ClientConfigCache.update on the client and refreshes an open OreConfigScreen. The server-side
 * handlers build and broadcast one after each change.
 */
package com.norvovan.network;

import com.norvovan.core.OreEntry;
import com.norvovan.core.OreManager;
import com.norvovan.gui.OreConfigScreen;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SyncConfigPacket {
    private final Map<String, Integer> weights;
    private final Map<String, String> dimensions;
    private final Map<String, Boolean> deepslates;
    private final Map<String, Integer> orders;
    private final float probability;

    /**
     * Server side: reads OreManager at construction time, so building it before a change would
     * send the old values. Each entry's id string becomes a key in all four maps.
     */
    public SyncConfigPacket() {
        this.weights = new HashMap<>();
        this.dimensions = new HashMap<>();
        this.deepslates = new HashMap<>();
        this.orders = new HashMap<>();
        for (OreEntry entry : OreManager.getAllOres()) {
            this.weights.put(entry.getId().toString(), entry.getWeight());
            this.dimensions.put(entry.getId().toString(), entry.getDimensionId());
            this.deepslates.put(entry.getId().toString(), entry.isDeepslate());
            this.orders.put(entry.getId().toString(), entry.getOrder());
        }
        this.probability = OreManager.getOreGenProbability();
    }

    /**
     * Used by decode; the maps are stored as given, not copied.
     */
    public SyncConfigPacket(Map<String, Integer> weights, Map<String, String> dimensions, Map<String, Boolean> deepslates, Map<String, Integer> orders, float probability) {
        this.weights = weights;
        this.dimensions = dimensions;
        this.deepslates = deepslates;
        this.orders = orders;
        this.probability = probability;
    }

    /**
     * Wire layout: for each map, an int count and then that many key/value pairs, in the order
     * weights, dimensions, deepslates, orders, followed by one float. decode must read in exactly
     * this order, or every later field is misread.
     */
    public static void encode(SyncConfigPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.weights.size());
        msg.weights.forEach((k, v) -> { buf.m_130070_(k); buf.writeInt(v); });

        buf.writeInt(msg.dimensions.size());
        msg.dimensions.forEach((k, v) -> { buf.m_130070_(k); buf.m_130070_(v); });

        buf.writeInt(msg.deepslates.size());
        msg.deepslates.forEach((k, v) -> { buf.m_130070_(k); buf.writeBoolean(v); });

        buf.writeInt(msg.orders.size());
        msg.orders.forEach((k, v) -> { buf.m_130070_(k); buf.writeInt(v); });

        buf.writeFloat(msg.probability);
    }

    public static SyncConfigPacket decode(FriendlyByteBuf buf) {
        int wSize = buf.readInt();
        Map<String, Integer> weights = new HashMap<>();
        // Each pair is read key first, then value. This works because Java evaluates the put
        // arguments left to right, matching the write order.
        for (int i = 0; i < wSize; i++) { weights.put(buf.m_130136_(32767), buf.readInt()); }

        int dSize = buf.readInt();
        Map<String, String> dimensions = new HashMap<>();
        for (int i = 0; i < dSize; i++) { dimensions.put(buf.m_130136_(32767), buf.m_130136_(32767)); }

        int dsSize = buf.readInt();
        Map<String, Boolean> deepslates = new HashMap<>();
        for (int i = 0; i < dsSize; i++) { deepslates.put(buf.m_130136_(32767), buf.readBoolean()); }

        int oSize = buf.readInt();
        Map<String, Integer> orders = new HashMap<>();
        for (int i = 0; i < oSize; i++) { orders.put(buf.m_130136_(32767), buf.readInt()); }

        // The float is read last, after all four maps, as encode wrote it.
        float probability = buf.readFloat();

        return new SyncConfigPacket(weights, dimensions, deepslates, orders, probability);
    }

    public static void handle(SyncConfigPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {

            // Runs on the client's main thread through enqueueWork. It replaces the whole cache
            // rather than merging into it.
            ClientConfigCache.update(msg.weights, msg.dimensions, msg.deepslates, msg.orders, msg.probability);

            // Only an open OreConfigScreen is told to refresh; no other screen is touched here.
            if (Minecraft.m_91087_().f_91080_ instanceof OreConfigScreen) {
                ((OreConfigScreen) Minecraft.m_91087_().f_91080_).refreshData();
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
