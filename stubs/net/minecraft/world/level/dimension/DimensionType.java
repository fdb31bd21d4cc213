// Stand-in for Minecraft 1.20.1, written from the mod's calls.
package net.minecraft.world.level.dimension;

/** A dimension type; the mod reads only its key in the registry. */
public class DimensionType {
}
