/*
 * Listens on the Forge bus at highest priority for blocks placed by fluids and, when the original
 * state's fluid and the planned block each match one of two constants, may swap the planned block
 * for an ore that OreManager picks from the level's dimension key and the Y coordinate. The static
 * forceOre flag, which ForceModeSyncPacket writes, skips the random roll.
 */
package com.norvovan.core.events;

import com.norvovan.core.OreManager;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "oregenerator", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModFluidEvents {
    // 静态变量，管理层开关
    public static boolean forceOre = false;

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onFluidPlaceBlock(BlockEvent.FluidPlaceBlockEvent event) {
        // Nothing is changed when m_5776_ on the level is true.
        if (event.getLevel().m_5776_()) return;

        // 识别液体
        FluidState fluidState = event.getOriginalState().m_60819_();

        // 识别方块
        BlockState newState = event.getNewState();
        Level level = (Level) event.getLevel();
        BlockPos pos = event.getPos();

        // 简单粗暴判断： 它是岩浆吗？并且 产物是石头吗？
        boolean isLava = fluidState.m_76152_() == Fluids.f_76195_ || fluidState.m_76152_() == Fluids.f_76194_;
        boolean isStone = newState.m_60713_(Blocks.f_50652_) || newState.m_60713_(Blocks.f_50069_);

        if (isLava && isStone) {

            // 随机判定，但如果开启了 forceOre，则强制为 true
            boolean shouldGen = forceOre || Math.random() < OreManager.getOreGenProbability();

            // Math.random gives a value in [0, 1), so a probability of 0.1 passes about one
            // matching placement in ten; when forceOre is set, no random number is drawn at all.
            if (shouldGen) {
                Block ore = OreManager.getRandomOreForPosition(level.m_46472_(), pos.m_123342_());

                // A null ore leaves the planned block unchanged.
                if (ore != null) {
                    // 直接修改事件的“计划状态”，改为放置矿石
                    event.setNewState(ore.m_49966_());
                }
            }
        }
    }
}
