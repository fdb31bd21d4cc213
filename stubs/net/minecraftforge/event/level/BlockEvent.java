// Stand-in for Forge 47, written from the mod's calls.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    private final LevelAccessor level;
    private final BlockPos pos;

    public BlockEvent(LevelAccessor level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public LevelAccessor getLevel() { return level; }

    public BlockPos getPos() { return pos; }

    /** A fluid is about to replace a block (its original state) with the new state, which listeners may change. */
    public static class FluidPlaceBlockEvent extends BlockEvent {
        private final BlockState originalState;
        private BlockState newState;

        public FluidPlaceBlockEvent(LevelAccessor level, BlockPos pos, BlockState originalState, BlockState newState) {
            super(level, pos);
            this.originalState = originalState;
            this.newState = newState;
        }

        public BlockState getOriginalState() { return originalState; }

        public BlockState getNewState() { return newState; }

        public void setNewState(BlockState newState) { this.newState = newState; }
    }
}
