// Stand-in for Minecraft 1.20.1, written from the mod's calls.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public int m_123342_() { return y; }
}
