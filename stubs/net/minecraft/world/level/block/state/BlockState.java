// Stand-in for Minecraft 1.20.1, written from the mod's calls.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Block getBlock() { return block; }

    public boolean m_60713_(Block other) { return block == other; }

    /**
     * Builds a new FluidState on each call, where Minecraft returns a cached one.
     */
    public FluidState m_60819_() { return new FluidState(block.fluid); }
}
