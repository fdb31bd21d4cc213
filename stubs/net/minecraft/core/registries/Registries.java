// Stand-in for Minecraft 1.20.1, written from the mod's calls.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.dimension.DimensionType;

public class Registries {
    /**
     * Unlike the game's keys, these carry no root registry name.
     */
    public static final ResourceKey<Registry<Block>> f_256747_ = new ResourceKey<>(new ResourceLocation("minecraft", "block"));
    public static final ResourceKey<Registry<DimensionType>> f_256787_ = new ResourceKey<>(new ResourceLocation("minecraft", "dimension_type"));
}
