// Stand-in for Minecraft 1.20.1, written from the mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class Block {
    public final Fluid fluid;
    private final BlockState defaultState = new BlockState(this);

    public Block() { this(Fluids.EMPTY); }

    public Block(Fluid fluid) { this.fluid = fluid; }

    public BlockState m_49966_() { return defaultState; }

    public Component m_49954_() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        // The game turns '/' in the path into '.', and names unregistered blocks
        // unregistered_sadface.
        return Component.m_237115_("block." + id.m_135827_() + "." + id.m_135815_());
    }
}
