// Stand-in for Minecraft 1.20.1, written from the mod's calls.
package net.minecraft.resources;

/** The key of a registry, or of an entry in one (a block, a dimension, a dimension type). */
public class ResourceKey<T> {
    private final ResourceLocation location;

    public ResourceKey(ResourceLocation location) { this.location = location; }

    public ResourceLocation m_135782_() { return location; }
}
