// Stand-in for Minecraft 1.20.1, written from the mod's calls.
package net.minecraft.world.level;

/** What an event sees of a level; the mod casts it to Level for its dimension. */
public interface LevelAccessor {
    boolean m_5776_();
}
