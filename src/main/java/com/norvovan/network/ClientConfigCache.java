/*
 * Holds the client's copy of the ore table and the generation probability. update rebuilds both
 * from the per-ore maps that a SyncConfigPacket carries, keyed by ore id string.
 */
package com.norvovan.network;

import com.norvovan.core.OreEntry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ClientConfigCache {
    public static Map<ResourceLocation, OreEntry> clientOres = new HashMap<>();
    /**
     * Default value, used until the first update call replaces it.
     */
    public static float oreGenProbability = 0.1F;

    public static void update(Map<String, Integer> weights, Map<String, String> dimensions, Map<String, Boolean> deepslates, Map<String, Integer> orders,float probability) {
        // The map is cleared first so that ores dropped on the server disappear. Only the weights
        // map decides which ids exist; the other maps fill in fields and fall back to "any", false
        // and 0 when they lack a key.
        clientOres.clear();
        for (Map.Entry<String, Integer> e : weights.entrySet()) {
            ResourceLocation id = ResourceLocation.m_135820_(e.getKey());
            // Keys for which m_135820_ returns null are dropped without notice.
            if (id != null) {
                String dimId = dimensions.getOrDefault(e.getKey(), "any");
                boolean deep = deepslates.getOrDefault(e.getKey(), false);
                int order = orders.getOrDefault(e.getKey(), 0);
                OreEntry entry = new OreEntry(id, e.getValue(), dimId, deep, order);
                clientOres.put(id, entry);
            }
        }
        oreGenProbability = probability;
    }
}
