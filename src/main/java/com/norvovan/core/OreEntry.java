/*
 * Mutable record of one ore: its resource id, an integer weight, the dimension id string it
 * belongs to, a deepslate flag and a sort order where smaller values come first. The id has no
 * setter, so it stays fixed once the entry is built.
 */
package com.norvovan.core;

import net.minecraft.resources.ResourceLocation;

public class OreEntry {
    private ResourceLocation id;
    private int weight;
    private String dimensionId;
    private boolean isDeepslate;
    private int order; // 排序字段，越小越靠前

    public OreEntry(ResourceLocation id, int weight, String dimensionId, boolean isDeepslate) {
        // Entries built without an order get 0, so they tie with each other and sort ahead of any
        // positive order.
        this(id, weight, dimensionId, isDeepslate, 0);
    }

    public OreEntry(ResourceLocation id, int weight, String dimensionId, boolean isDeepslate, int order) {
        this.id = id;
        this.weight = weight;
        this.dimensionId = dimensionId;
        this.isDeepslate = isDeepslate;
        this.order = order;
    }

    public ResourceLocation getId() { return id; }
    public int getWeight() { return weight; }
    public void setWeight(int weight) { this.weight = weight; }
    public String getDimensionId() { return dimensionId; }
    public void setDimensionId(String dimensionId) { this.dimensionId = dimensionId; }
    public boolean isDeepslate() { return isDeepslate; }
    public void setDeepslate(boolean deepslate) { isDeepslate = deepslate; }
    public int getOrder() { return order; }
    public void setOrder(int order) { this.order = order; }
}
