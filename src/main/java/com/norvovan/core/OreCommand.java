/*
 * Registers two chat commands with Brigadier, and each can only be used by sources that pass the
 * level-2 check. "brushmining toggle" flips the shared ModFluidEvents.forceOre flag. "oregen
 * reload" reloads ore settings through OreManager. Both then broadcast packets through
 * PacketHandler to every client and send a feedback message to the command source.
 */
package com.norvovan.core;

import com.mojang.brigadier.CommandDispatcher;
import com.norvovan.core.events.ModFluidEvents;
import com.norvovan.network.ForceModeSyncPacket;
import com.norvovan.network.PacketHandler;
import com.norvovan.network.SyncConfigPacket;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.PacketDistributor;

public class OreCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("brushmining")
                .then(Commands.m_82127_("toggle")
                        .requires(s -> s.m_6761_(2))
                        .executes(ctx -> {
                            // The flag is flipped before the packet is built, so the broadcast
                            // carries the new value.
                            ModFluidEvents.forceOre = !ModFluidEvents.forceOre;
                            // 同步到所有客户端（包括单机和联机）
                            PacketHandler.INSTANCE.send(PacketDistributor.ALL.noArg(), new ForceModeSyncPacket(ModFluidEvents.forceOre));
                            ctx.getSource().m_288197_(() -> Component.m_237110_("msg.brush_mining_machine.force_ore_mode",
                                    Component.m_237115_("status.brush_mining_machine." + (ModFluidEvents.forceOre ? "on" : "off"))), true);
                            // Returning 1 reports a single success to Brigadier.
                            return 1;
                        })));

        dispatcher.register(Commands.m_82127_("oregen")
                .then(Commands.m_82127_("reload")
                        .requires(s -> s.m_6761_(2))
                        .executes(ctx -> {
                            OreManager.reloadNewOresOnly();
                            PacketHandler.INSTANCE.send(PacketDistributor.ALL.noArg(), new SyncConfigPacket());
                            // The current force flag is sent again after the config sync, so every
                            // client ends the reload holding both the new config and the server's
                            // force-mode value.
                            PacketHandler.INSTANCE.send(PacketDistributor.ALL.noArg(), new ForceModeSyncPacket(ModFluidEvents.forceOre));
                            ctx.getSource().m_288197_(() -> Component.m_237113_("Ore config reloaded"), true);
                            return 1;
                        })));
    }
}
