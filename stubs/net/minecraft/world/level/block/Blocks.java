// Stand-in for Minecraft 1.20.1, written from the mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.Fluids;

public class Blocks {
    public static final Block f_50069_ = new Block();
    public static final Block f_50652_ = new Block();
    public static final Block f_49991_ = new Block(Fluids.f_76195_);
}
