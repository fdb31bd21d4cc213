/*
 * Hooks the mod into Forge. Constructing the mod class registers the network packets. Handlers on
 * the game bus register the commands, call OreManager.init when the server starts, and send the
 * ore config and the force-mode flag to each player who logs in. A client-only handler on the mod
 * bus registers the key that opens the GUI.
 */
package com.norvovan.core;

import com.norvovan.core.events.ModFluidEvents;
import com.norvovan.network.ForceModeSyncPacket;
import com.norvovan.network.PacketHandler;
import com.norvovan.network.SyncConfigPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod("oregenerator")
public class OreGenerator {
    public OreGenerator() {
        // Packets are registered here, at mod construction, so they exist before the login handler
        // below sends any.
        PacketHandler.register();
    }

    @Mod.EventBusSubscriber(modid = "oregenerator", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ServerEvents {
        @SubscribeEvent
        public static void onRegisterCommands(RegisterCommandsEvent event) {
            OreCommand.register(event.getDispatcher());
        }

        @SubscribeEvent
        public static void onServerStarting(ServerStartingEvent event) {
            OreManager.init();
        }

        // 玩家登录时同步矿石列表和强制模式，与 /oregen reload 相同
        @SubscribeEvent
        public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
            // PlayerLoggedInEvent is posted on the server, so its entity is cast to ServerPlayer
            // to be used as the packet target.
            ServerPlayer player = (ServerPlayer) event.getEntity();
            PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new SyncConfigPacket());
            // The flag is read from ModFluidEvents when the player logs in, so a player who joins
            // after a toggle gets the current state.
            PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new ForceModeSyncPacket(ModFluidEvents.forceOre));
        }
    }

    @Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "oregenerator", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ClientEvents {
        @SubscribeEvent
        public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
            event.register(KeyBindings.openGuiKey);
        }
    }
}
