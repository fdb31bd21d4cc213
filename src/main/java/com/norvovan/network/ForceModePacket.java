/*
 * Carries one boolean from a client to the server to set ModFluidEvents.forceOre. The server then
 * sends the new value to every connected client as a ForceModeSyncPacket.
 */
package com.norvovan.network;

import com.norvovan.core.events.ModFluidEvents;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class ForceModePacket {
    private final boolean enabled;

    public ForceModePacket(boolean enabled) { this.enabled = enabled; }

    public static void encode(ForceModePacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.enabled);
    }

    public static ForceModePacket decode(FriendlyByteBuf buf) {
        return new ForceModePacket(buf.readBoolean());
    }

    public static void handle(ForceModePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork defers the body to the main thread. A sender for whom m_20310_(2) is false
        // is ignored, gets no reply and is not sent a sync.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // 只有管理员能点按钮
            if (player != null && !player.m_20310_(2)) return;

            // 修改后端逻辑
            ModFluidEvents.forceOre = msg.enabled;

            // 同步给所有客户端，更新按钮显示
            PacketHandler.INSTANCE.send(PacketDistributor.ALL.noArg(), new ForceModeSyncPacket(msg.enabled));
        });
        // The packet is marked handled at once, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
